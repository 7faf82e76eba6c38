// Stand-in for a Play Billing internal protobuf type (R8 name F1) the shrunk code names; no job reaches it.
package com.google.android.gms.internal.play_billing;

public class F1 {
}
