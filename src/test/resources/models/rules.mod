using CP;
setof(int) s = {i * 2 | i in 1..4 : i mod 2 == 0};
sorted {string} t = ...;
int+ a[i in 1..2][j in s] = i div 2 + j % 3 - (i ^ 2);
float b = maxint > 1 && !(2 != 3) || infinity >= 1.5 => 1 in s ? 1 : 0;
boolean c = 1 not in s diff {2} symdiff {3} union {4} inter {5};
int m[s] = [i : i + 1 | i in s];
float v = prod(i, j in 1..3 : i < j) (i / j) + min(ordered i, j in s) -i + max(<k> in {<1>}) k;
assert forall(i in s) i >= 0;
maximize all(i in s) i;
constraints {
  { 1 <= 2; ; }
  c1["a"]: 1 == 1;
  forall(i in s) if (i > 0) i >= 1;
}
main { }
