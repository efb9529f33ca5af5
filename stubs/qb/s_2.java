// Stand-in for retrofit2.HttpServiceMethod as the AppConnect SDK's shaded Retrofit named it (qb.s_2):
// adapts one service method's call. The real class is package-private in Retrofit.
package qb;

public abstract class s_2 {

    /** Adapts the call made for one invocation of the service method. */
    public abstract Object adapt(n_2 call, Object[] args);
}
