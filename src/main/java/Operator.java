/**
 * Holds one operator's plans in an array that AddPlan regrows by one slot per call. It copies the
 * older entries and returns the new index, which SetPlanParam then uses to fill that plan's
 * values.
 */
public class Operator 
    {
    public String name;
    public Plan[] plans;
    public int planCount;
    public boolean show;
public Operator (String name)
    {
    this.name = name;
    show = true;
    planCount = 0;
    plans = new Plan[1];
    }
    public int AddPlan(String name)
    {
    planCount++;
    Plan[] plans = new Plan[planCount];
    
    for ( int i = 0; i < planCount-1; i++ )
        {
        plans[i] = this.plans[i]; 
        }
    plans[planCount-1] = new Plan();
    plans[planCount-1].name = name;
    this.plans = plans;
    return planCount-1;
    }
public void SetPlanParam(int planIndex, int paramIndex, double value)
    {
    plans[planIndex].param[paramIndex] = value;
    }
    }
