public class Plan 
{              
public String name;
// 1-Monthly charge;
// 2-Daytime Calls to main network;
// 3-Nighttime Calls to main network;
// 4-Daytime Calls to other networks;
// 5-Nighttime Calls to other networks;
// 6-Daytime Calls to TEO network;
// 7-Nighttime Calls to TEO network;
// 8-SMS to Lithuanian networks;
// 9-SMS to foreign networks;
public double[] param = new double[9];
/**
 * OptimizePareto clears this flag on dominated plans.
 */
public boolean show = true;    
}
