// Stand-in for a Play services result callback type (here named D_2); only named in a client interface no screen reaches.
package com.android.billingclient.api;

public interface D_2 {
}
