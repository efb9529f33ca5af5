// Stands in for androidx.constraintlayout.core.Cache, relocated by the original build as
// app.constraint.solver.c_2 (d = the solver's variables, indexed by id).
package app.constraint.solver;

public class c_2 {
    public i_2[] d = new i_2[32];
}
