/**
 * Holds a fixed table of mobile price plans grouped by operator and reduces it in place by one of
 * two rules. The constructor fills six operators through AddPlan, and each row gives the nine
 * values in Plan's param order. OptimizePareto hides every plan that some other plan matches or
 * beats on all nine values while beating it on at least one, then rebuilds operators and count
 * from what remains. OptimizeScalar keeps only the plan with the lowest weighted sum. Both replace
 * the public operators array and count, so a caller that needs the full table again must build a
 * new instance.
 */
public class DataBase 
{
    /**
     * Indexed 0 to count-1. After either optimization this is a new array holding only the
     * surviving operators, while the Plan objects inside are the same instances as before.
     */
    public Operator[] operators;
    /**
     * Length of operators. Every method here keeps it equal to that length, and the loops bound
     * themselves by it rather than by operators.length.
     */
    public int count;

public DataBase()
    {
    // Six slots, one per operator block below. Each slot must be assigned before its AddPlan rows
    // run, because AddPlan dereferences operators[nOperator].
    count = 6;
    operators=new Operator[count];
    // ===============================================
    // 0-Omnitel
    // 1-Tele2
    // 2-Bite
    // 3-Teledema
    // 4-Eurocom
    // 5-Tella
    // ===============================================
    operators[0] = new Operator("Omnitel");
    // The values after the name land in param[0] to param[8] in this order. A 0 adds nothing to
    // the scalar sum and, since the table holds no negative prices, can never be beaten in the
    // Pareto comparison.
    AddPlan (0,"Asmeninis 15",                                        15.26,     0.35,     0.35,     0.35,    0.35,     0.35,  0.35 ,  0.15,        0.46);
    AddPlan (0,"Asmeninis 19",                                                 19, 0.25,  0.25, 0.25, 0.25, 0.25,  0.25,  0.25,           0.38);
    AddPlan (0,"Asmeninis 25",                                        25.42,     0.25,     0.25,     0.25,    0.25,     0.25,  0.25 ,  0.15,        0.46);
    AddPlan (0,"Asmeninis 29",                                                 29, 0.23,  0.23, 0.25, 0.25, 0.25,  0.25,  0.25,           0.38);
    AddPlan (0,"Asmeninis 39",                                                 39, 0.21,  0.21,0.25,  0.25, 0.25,  0.25,  0.25,           0.38);
    AddPlan (0,"Asmeninis 59",                                                 59, 0.21,  0.21, 0.23, 0.23, 0.23,  0.23,  0.25,           0.38);
    AddPlan (0,"Asmeninis 79",                                                 79, 0.19,  0.19, 0.23, 0.23, 0.23,  0.23,  0.25,           0.38);
    AddPlan (0,"Asmeninis 99",                                                 99, 0.17,  0.17, 0.23, 0.23, 0.23,  0.23,  0.25,           0.38);
    AddPlan (0,"Veikla 1",                                                     19, 0.34,  0.34, 0.34, 0.34, 0.34,  0.34,  0.25,           0.38);
    AddPlan (0,"Veikla\u00a0\u00a02",                                         19, 0.49,  0.49, 0.49, 0.49, 0.49,  0.49,  0.19,           0.45);
    AddPlan (0,"Veikla 3",                                                     99, 0.16,  0.16, 0.34, 0.34, 0.34,  0.34,  0.25,           0.38);
    AddPlan (0,"Klasikinis",                                                   35, 0.35,  0.35, 0.35, 0.35, 0.35,  0.35,  0.25,           0.38);
    AddPlan (0,"Dinamiskas",                                                   39, 0.39,  0.39, 0.39, 0.39, 0.39,  0.39,  0.25,           0.38);
    AddPlan (0,"Omnitel neribotas",                                            35, 0,     0,     0.21,   0.21,   0.21,  0.21,  0.29,           0.46);
    AddPlan (0,"Omnitel laisvalaikis",                                         15,    0.21,  0.21,  0.21,   0.21,   0.21,  0.21,  0.29,           0.46);
    AddPlan (0,"Studentas",                                                     0,    0.15,  0.15,  0.15,   0.15,   0.15,  0.15,  0.15,           0.45);
    AddPlan (0,"Bendravimas 1",                                       25.42,     0.40,     0.40,     0.40,    0.40,     0.40,  0.40 ,  0.15,        0.46);
    AddPlan (0,"Bendravimas\u00a0\u00a02",                            36.6 ,    0.34,     0.34,     0.40,    0.40,     0.40,  0.40,   0.15,        0.46);
    AddPlan (0,"Bendravimas 3",                                       55.93,     0.32,     0.32,     0.30,    0.30,     0.30,  0.30 ,  0.15,        0.46);
    AddPlan (0,"Bendravimas 4",                                       78.30,     0.27,     0.27,     0.30,    0.30,     0.30,  0.30 ,  0.15,        0.46);
    AddPlan (0,"Tradicinis",                                           36.6 ,    0,        0,        0.40,    0.40,     0.40,  0.40,   0.15,        0.46);
    AddPlan (0,"Omnilet Extra",                                        0.00 ,     0.30,     0.30,    0.54,    0.54,    0.54,  0.54,   0.15,        0.46);
    AddPlan (0,"Ezys",                                                 0.00 ,     0.12,     0.12,    0.46,    0.46,    0.46,  0.46,   0.10,        0.46);

    // ===============================================
    // 1-Tele2
    // ===============================================
    operators[1] = new Operator("Tele2");
    AddPlan (1,"Cempionas29",                          29, 0.29,  0.29, 0.29, 0.29, 0.29,  0.29,  0.29,           0.40);
    AddPlan (1,"Verslas20",                           16.81, 0.15,  0.15, 0.15, 0.15, 0.15,  0.15,  0.12,           0.12);
    AddPlan (1,"Verslas40",                           33.61, 0.15,  0.15, 0.15, 0.15, 0.15,  0.15,  0.12,           0.12);
    AddPlan (1,"Pildyk",                               0.00, 0.18,  0.18, 0.48, 0.48, 0.48,  0.48,  0.10,           0.15);
    AddPlan (1,"Mini",                                 4.00, 0.17,  0.17, 0.17, 0.17, 0.17,  0.17,  0.17,           0.40);
    AddPlan (1,"Laisve 18",                           18.00, 0.18,  0.18, 0.18, 0.18, 0.18,  0.18,  0.18,           0.40);
    // ===============================================
    // 2-Bite
    // ===============================================
    operators[2] = new Operator("Bite");
    AddPlan (2,"Tarp musu",                           15.38, 0.00, 0.00,  0.29, 0.29,  0.29, 0.29,  0.19,        0.46);
    AddPlan (2,"BITE visur 18",                        5.13, 0.18, 0.18, 0.18,  0.18,  0.18, 0.18,  0.19,        0.46);
    AddPlan (2,"BITE daugiau 50",                     10.25, 0.10, 0.10, 0.10,  0.10,  0.10, 0.10,  0.19,        0.46);
    AddPlan (2,"BITE daugiau 150",                    25.64, 0.09, 0.09, 0.09,  0.09,  0.09, 0.09,  0.19,        0.46);
    AddPlan (2,"BITE daugiau 300",                    46.14, 0.08, 0.08, 0.08,  0.08,  0.08, 0.08,  0.19,        0.46);
    AddPlan (2,"BITE daugiau 600",                    87.16, 0.07, 0.07, 0.07,  0.07,  0.07, 0.07,  0.19,        0.46);
    AddPlan (2,"Labas",                                0.00, 0.24, 0.24, 0.49,  0.49,  0.49, 0.49,  0.00,        0.45);
    AddPlan (2,"BITE verslui 3",                      15.00, 0.14, 0.14, 0.29,  0.29,  0.29, 0.29,  0.25,        0.38);
    AddPlan (2,"BITE verslas 19",                     19.00, 0.19, 0.19, 0.19,  0.19,  0.19, 0.19,  0.25,        0.38);
    // ===============================================
    // 3-Teledema
    // ===============================================
    operators[3] = new Operator("Teledema");
    AddPlan (3,"Draugiskas",                          19.48, 0.16, 0.16,  0.16, 0.16, 0.16, 0.16,  0.16,           0.45);
    AddPlan (3,"Artimai",                              5.00, 0.01, 0.01,  0.18, 0.18, 0.18, 0.18,  0.15,           0.45);
    AddPlan (3,"Be tarifu",                           91.26, 0.0,  0.0,   0.0,  0.0,  0.0,  0.0,  0.1,            0.45);
    AddPlan (3,"Laisvas",                              0.00, 0.16, 0.16,  0.16, 0.16, 0.16, 0.16,  0.16,           0.45);

    // ===============================================
    // 4-Eurocom
    // ===============================================
    operators[4] = new Operator("Eurocom");
    AddPlan (4,"EURO9",                                9.00, 0.24, 0.24,  0.24, 0.24, 0.24, 0.24,    0.15,        0.45);
    AddPlan (4,"EURO18",                               18.0, 0.24, 0.24,  0.24, 0.24, 0.24, 0.24,    0.15,        0.45);
    AddPlan (4,"EURO32",                               32.0, 0.24, 0.24,  0.24, 0.24, 0.24, 0.24,    0.15,        0.45);
    AddPlan (4,"EURO60",                               60.0, 0.24, 0.24,  0.24, 0.24, 0.24, 0.24,    0.15,        0.45);
    AddPlan (4,"Geras",                               17.00, 0.00,   0.00,  0.23,0.23,  0.23, 0.23,    0.13,        0.45);
    AddPlan (4,"Rinkis POKALBIUS",                    15.00, 0.00,    0.00,  0.40, 0.40,  0.40, 0.40,    0.20,        0.45);
    AddPlan (4,"Rinkis SMS",                          15.00, 0.20, 0.20,  0.45, 0.45, 0.45, 0.45,    0.05,        0.45);
    AddPlan (4,"Be abejoniu",                         10.00, 0.09, 0.09,  0.29, 0.29, 0.29, 0.29,    0.09,        0.45);
    AddPlan (4,"Rinkis Pats",                         25.00, 0.11 , 0.11, 0.45, 0.45, 0.45, 0.45,    0.20,        0.45);

    // ===============================================
    // 5-Tella
    // ===============================================
    operators[5] = new Operator("Tella");
    AddPlan (5,"Savas",                               5.00, 0.10, 0.10,  0.30, 0.30, 0.30, 0.30,    0.15,        0.40);
    AddPlan (5,"tella",                               5.00, 0.25, 0.25,  0.25, 0.25, 0.25, 0.25,    0.15,        0.40);
    AddPlan (5,"tella +15",                           15.0, 0.01, 0.01,  0.25, 0.25, 0.25, 0.25,    0.15,        0.40);
    AddPlan (5,"Sekunde",                             5.00, 0.05, 0.05,  0.29, 0.29, 0.29, 0.29,    0.15,        0.40);
   
    }
    /**
     * Appends one plan to operator nOperator and copies d1..d9 into that plan's
     * param[0]..param[8]. nOperator must lie in 0..count-1, and its Operator must already be
     * constructed.
     */
    private void AddPlan (int nOperator, String sPlanName, double d1, double d2, double d3, double d4, double d5, double d6, double d7, double d8, double d9)
    {
    // nNr is the last index of the regrown plans array, so the nine writes below reach the new
    // plan and not an earlier one.
    int nNr =  operators[nOperator].AddPlan(sPlanName);
    // The second argument is the zero-based param index, so dN goes to slot N-1.
    operators[nOperator].SetPlanParam(nNr, 1-1, d1);
    operators[nOperator].SetPlanParam(nNr, 2-1, d2);
    operators[nOperator].SetPlanParam(nNr, 3-1, d3);
    operators[nOperator].SetPlanParam(nNr, 4-1, d4);
    operators[nOperator].SetPlanParam(nNr, 5-1, d5);
    operators[nOperator].SetPlanParam(nNr, 6-1, d6);
    operators[nOperator].SetPlanParam(nNr, 7-1, d7);
    operators[nOperator].SetPlanParam(nNr, 8-1, d8);
    operators[nOperator].SetPlanParam(nNr, 9-1, d9);
    }    
    // ===============================================
    // Pareto optimizavimas
    // ===============================================
    public void OptimizePareto()
    {
    // bad marks the plan under test (i,j) as dominated. For each rival, better and worst record
    // whether (i,j) is lower or higher on at least one of the nine values.
    boolean bad = false;
    boolean better = false;
    boolean worst = false;
    // Every plan is compared with every other plan across all operators, so the work grows with
    // the square of the total plan count.
    for ( int i = 0; i < count; i++ )
        for ( int j = 0; j < operators[i].planCount; j++ )
           {
           bad = false;
           for ( int k = 0; k < count; k++ )
              for ( int l = 0; l < operators[k].planCount; l++ )
                 if ( (i!=k || j!=l) && !bad )
                 {
                 better = false;
                 worst = false;
                 // Example: a plan at 25.42 with all six call rates 0.40, set against one at 25.42
                 // with all call rates 0.25 and equal SMS prices, gives worst true and better
                 // false, so the first plan is hidden. Two plans with identical values set neither
                 // flag, and both stay.
                 for ( int z = 0; z < 9; z++ )
                    {
                    // All nine values are prices, so a lower value counts as better.
                    if ( operators[i].plans[j].param[z] < operators[k].plans[l].param[z] ) better = true;
                    if ( operators[i].plans[j].param[z] > operators[k].plans[l].param[z] ) worst = true;
                    }
                 // plan j is dominated by plan l:
                 if ( !better && worst ) bad = true;
                 }
           // Only the show flag changes here. The arrays are rebuilt below from these flags.
           if ( bad ) operators[i].plans[j].show = false;
           }                     
    // number of remaining plans per operator
    int[] nPlanCount = new int[count];
    // number of remaining operators
    int nOpCount=0;
    // An operator left with no visible plan gets show false and is left out of the rebuilt array.
    for ( int i = 0; i < count; i++ )
        {
        // count the remaining plans
        nPlanCount[i] = 0;
        for ( int j = 0; j < operators[i].planCount; j++ )
            {
            if ( operators[i].plans[j].show ) nPlanCount[i]++;
            }
        if ( nPlanCount[i] > 0 )
        {
            nOpCount++;
        }
        else
        operators[i].show=false;           // pazymeti nereikalingus operatorius
        }
    // Sized from the count above, so the fill loop below places exactly nOpCount operators.
    Operator[] newOperators = new Operator[nOpCount];
    // perkeliam likusius operatorius
    int nOpNr = 0;
    int nPlanNr = 0;
    for ( int i = 0; i < count; i++ )
        if ( operators[i].show )
            {
            // planai keeps the surviving plans in their original order.
            Plan[] planai = new Plan[nPlanCount[i]];
            // copy the remaining plans
            nPlanNr = 0;
            for ( int j = 0; j < operators[i].planCount; j++ )
              if ( operators[i].plans[j].show ) 
                  {
                  planai[nPlanNr] = operators[i].plans[j];
                  nPlanNr++;
                  }
            // sukuriam nauja operatoriu
            newOperators[nOpNr] = new Operator(operators[i].name);
            newOperators[nOpNr].planCount = nPlanCount[i];
            newOperators[nOpNr].plans = planai;
            nOpNr++;
            }
        // Runs once after the loop, since the for body is the single if. Replacing the array and
        // count together keeps them consistent.
        operators = newOperators;
        count = nOpCount;
    }

    // ===============================================
    // Skaliarinis optimizavimas.
    // ===============================================
    public void OptimizeScalar(double[] weights)
    {
    // scalar[i][j] is the sum over z of param[z]*weights[z], so weights needs at least nine
    // entries. Example: monthly charge 5, call rates 0.10, 0.10, 0.30, 0.30, 0.30, 0.30, SMS
    // prices 0.15 and 0.40, with all weights 1, gives 5+0.20+1.20+0.55 = 6.95.
    double[][] scalar = new double[count][];
    for ( int i = 0; i < count; i++ )
        {
        double[] list = new double[operators[i].planCount];
        for ( int j = 0; j < operators[i].planCount; j++ )
            {
            list[j] = 0;
            for ( int z = 0; z < 9; z++ )
                list[j] += operators[i].plans[j].param[z] * weights[z];
            }
        scalar[i] = list;
        }
    // surandam maziausia
    double best = scalar[0][0];
    int iBest = 0, jBest = 0;
    for ( int i = 0; i < count; i++ )
        for ( int j = 0; j < operators[i].planCount; j++ )
            if ( scalar[i][j] < best )
            {
            best = scalar[i][j];
            iBest = i;
            jBest = j;
            }
    // suformuojam nauja
    Operator[] newOperators = new Operator[1];
    Plan[] planai = new Plan[1];
    planai[0] = operators[iBest].plans[jBest];
    newOperators[0] = new Operator(operators[iBest].name);
    newOperators[0].planCount = 1;
    newOperators[0].plans = planai;
    operators = newOperators;
    count = 1;
    }   
}
