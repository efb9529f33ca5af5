// Stands in for com.google.firebase.remoteconfig.RemoteConfigComponent (firebase-config: no registry
// serves it), renamed sj.u_2 by the original build; only named as a provided type.
package sj;

public final class u_2 {
    private u_2() {}
}
