/*
 * Builds small DataBase tables by setting its public operators and count fields directly, runs one
 * of its two optimizations, and compares the surviving operator and plan names as one flat string.
 * Each plan gets exactly nine parameters, set one at a time through SetPlanParam.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * DataBase's rules on small tables set through its public operators and count.
 */
public class DataBaseTest
{

@Test
public void paretoHidesDominatedPlansAndDropsEmptyOperators()
    {
    DataBase base = table(new Operator[] {
        operator("A", new String[] {"same", "twin"}, new double[][] {{1, 1, 1, 1, 1, 1, 1, 1, 1}, {1, 1, 1, 1, 1, 1, 1, 1, 1}}),
        operator("B", new String[] {"dearer"}, new double[][] {{1, 1, 1, 1, 1, 1, 1, 1, 2}}),
        operator("C", new String[] {"beaten", "mixed"}, new double[][] {{2, 2, 2, 2, 2, 2, 2, 2, 2}, {0, 1, 1, 1, 1, 1, 1, 1, 9}})});
    // A's two equal plans keep each other, B's plan and C's beaten lose to them, and mixed
    // survives on its lower first price; B is left with no plans and is removed.
    base.OptimizePareto();
    assertEquals("A: same twin|C: mixed|", shown(base));
    }

@Test
public void scalarTakesLowestWeightedSumFirstOnTie()
    {
    DataBase base = table(new Operator[] {
        operator("A", new String[] {"cheap unweighted"}, new double[][] {{3, 0, 0, 0, 0, 0, 0, 0, 0}}),
        operator("B", new String[] {"first", "tie"}, new double[][] {{0, 0, 0, 0, 0, 0, 0, 0, 5}, {1, 0, 0, 0, 0, 0, 0, 0, 3}})});
    // Weighted sums are 6 for cheap, 5 for first and 2+3=5 for tie; the tie keeps first, and A
    // goes.
    base.OptimizeScalar(new double[] {2, 0, 0, 0, 0, 0, 0, 0, 1});
    assertEquals("B: first|", shown(base));
    }

private DataBase table(Operator[] operators)
    {
    DataBase base = new DataBase();
    base.operators = operators;
    // count must match the array, because shown loops up to count and not to the array's length.
    base.count = operators.length;
    return base;
    }

private Operator operator(String name, String[] plans, double[][] params)
    {
    Operator operator = new Operator(name);
    for ( int j = 0; j < plans.length; j++ )
        {
        operator.AddPlan(plans[j]);
        for ( int z = 0; z < 9; z++ )
            operator.SetPlanParam(j, z, params[j][z]);
        }
    return operator;
    }

private String shown(DataBase base)
    {
    String all = "";
    for ( int i = 0; i < base.count; i++ )
        {
        all += base.operators[i].name + ":";
        for ( int j = 0; j < base.operators[i].planCount; j++ )
            all += " " + base.operators[i].plans[j].name;
        all += "|";
        }
    return all;
    }
}
