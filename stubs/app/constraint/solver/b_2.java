// Stands in for androidx.constraintlayout.core.ArrayRow, relocated by the original build as
// app.constraint.solver.b_2: a row of the solver, its defining variable (a) and its coefficients
// (e). b_2.a_2 stands for ArrayRow.ArrayRowVariables (a = put, b = add, c = contains,
// d = getVariable, e = invert, f = use, g = get, h = getCurrentSize, i = getVariableValue,
// j = divideByAmount, k = remove).
package app.constraint.solver;

public class b_2 {

    public interface a_2 {
        void a(i_2 variable, float value);

        void b(i_2 variable, float value, boolean removeFromDefinition);

        boolean c(i_2 variable);

        void clear();

        i_2 d(int index);

        void e();

        float f(b_2 definition, boolean removeFromDefinition);

        float g(i_2 variable);

        int h();

        float i(int index);

        void j(float amount);

        float k(i_2 variable, boolean removeFromDefinition);
    }

    public i_2 a = null;
    public a_2 e;
}
