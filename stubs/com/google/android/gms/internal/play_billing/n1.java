// Stand-in for a Play Billing internal protobuf type (here named n1) the code names; no screen reaches it.
package com.google.android.gms.internal.play_billing;

public class n1 {
}
