// One declaration of each kind
include "included.mod";
using CPLEX;
tuple Item { key int id; string name; }
{Item} items = {<1, "a">, <2, "b">};
range R = 1..3;
float cost[R] = [1.0, 2.0, 3.0];
dvar float+ x[R] in 0..capacity;
dexpr float total = sum(i in R) cost[i] * x[i];
dvar interval itv size 5;
dvar sequence seq in all(i in R) itv;
pwlFunction f = piecewise{1 -> 2; 0};
stepFunction g = stepwise{0 -> 3; 1};
/* the objective */
minimize total;
subject to {
  ct1: x[1] + x[2] >= 1;
  forall(i in R) x[i] <= capacity;
  if (capacity > 5) x[3] >= 1; else x[3] == 0;
}
execute DISPLAY {
  if (x[1] > 0) { writeln("x1"); }
}
