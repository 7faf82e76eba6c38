/*
 * Single-method callback that receives an ApiResult through onResult.
 */
package app.client;

import app.core.ApiResult;

public interface ResultCallback
{
	void onResult(ApiResult result);
}
