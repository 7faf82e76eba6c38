// Stand-in for a Play services result callback type (R8 name D_2); only named in a client interface no job reaches.
package com.android.billingclient.api;

public interface D_2 {
}
