/*
 * Runs PricePlans end to end inside MicroEmulator's headless host, with a new MIDlet for each
 * test. press and choose fire an action on the current screen, and waitChange then polls until the
 * emulator's event thread has put up a different screen. The tests check titles, list entries and
 * item text, so they pin the exact operator names, plan names and prices that are shown.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * One test a job. Each starts a fresh PricePlans in MicroEmulator's headless host and drives its
 * screens as the emulator's soft keys do.
 */
public class PricePlansTest
{
/**
 * The running PricePlans instance; exitDestroysTheMidlet detects the MIDlet's end by comparing the
 * bridge's current MIDlet against it.
 */
private MIDlet midlet;
private DisplayAccess display;

@Before
public void start() throws Exception
    {
    // Loads PricePlans through the system class loader, so the MIDlet class is found on the test
    // class path.
    Headless.main(new String[] {"--appclassloader", "system", "PricePlans"});
    midlet = MIDletBridge.getCurrentMIDlet();
    display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    waitChange(null);
    }

@Test
public void startShowsWelcomeThenMenu() throws Exception
    {
    Form welcome = (Form) display.getCurrent();
    assertEquals("PricePlans v1.0", welcome.getTitle());
    assertNotNull(((ImageItem) welcome.get(0)).getImage());
    List menu = (List) press("Next");
    assertEquals("Menu:", menu.getTitle());
    assertEquals("Show All Plans|Use Pareto Optimization|Use Scalar Optimization|Help|", entries(menu));
    }

@Test
public void showAllPlansGoesDownToOnePlanAndBack() throws Exception
    {
    press("Next");
    List operators = (List) choose(0);
    assertEquals("Omnitel|Tele2|Bite|Teledema|Eurocom|Tella|", entries(operators));
    List plans = (List) choose(0);
    assertEquals("Omnitel Plans:", plans.getTitle());
    assertEquals("Omnitel neribotas", plans.getString(13));
    Form plan = (Form) choose(13);
    assertEquals("Omnitel neribotas:", plan.getTitle());
    String shown = "";
    for ( int i = 0; i < plan.size(); i++ )
        {
        StringItem item = (StringItem) plan.get(i);
        shown += (item.getLabel() == null ? "" : item.getLabel()) + item.getText() + "|";
        }
    assertEquals("Monthly charge: 35.0 LTL|\nDaytime Calls|To main network: 0.0 LTL|"
        + "To other networks: 0.21 LTL|To TEO network: 0.21 LTL|\nNighttime Calls|"
        + "To main network: 0.0 LTL|To other networks: 0.21 LTL|To TEO network: 0.21 LTL|\nSMS\n|"
        + "To Lithuanian networks: 0.29 LTL|To foreign networks: 0.46 LTL|", shown);
    // Each Back returns to the screen shown one level up, down to the menu.
    assertEquals(plans, press("Back"));
    assertEquals(operators, press("Back"));
    assertEquals("Menu:", press("Back").getTitle());
    }

@Test
public void paretoKeepsOnlyNonDominatedPlans() throws Exception
    {
    press("Next");
    // Entry 1 of the menu runs the Pareto optimization; all six operators remain, so each still
    // has at least one kept plan.
    List operators = (List) choose(1);
    assertEquals("Omnitel|Tele2|Bite|Teledema|Eurocom|Tella|", entries(operators));
    String[] kept = {"Omnitel neribotas|Studentas|Ezys|",
        "Verslas20|Pildyk|Mini|",
        "Tarp musu|BITE daugiau 50|BITE daugiau 150|BITE daugiau 300|BITE daugiau 600|Labas|BITE verslui 3|",
        "Artimai|Be tarifu|",
        "Geras|Rinkis POKALBIUS|Rinkis SMS|Be abejoniu|",
        "tella|tella +15|Sekunde|"};
    for ( int i = 0; i < kept.length; i++ )
        {
        assertEquals(kept[i], entries((List) choose(i)));
        assertEquals(operators, press("Back"));
        }
    }

@Test
public void scalarPicksCheapestPlanForTheWeights() throws Exception
    {
    press("Next");
    assertEquals("Enter Weigths:", choose(2).getTitle());
    assertEquals("Menu:", press("Back").getTitle());
    choose(2);
    // With the form's default weights, the single result is Omnitel/Studentas.
    assertEquals("Omnitel/Studentas", scalar(-1, "0"));
    press("Back");
    // The plan cheapest in the price that each field names, when that field alone weighs 1.
    String[] cheapest = {"Omnitel/Studentas", "Omnitel/Omnitel neribotas", "Teledema/Be tarifu",
        "Teledema/Be tarifu", "Omnitel/Omnitel neribotas", "Teledema/Be tarifu", "Teledema/Be tarifu",
        "Bite/Labas", "Tele2/Verslas20"};
    for ( int k = 0; k < cheapest.length; k++ )
        {
        choose(2);
        // Field k+1 weighs 1 and all the others weigh 0, so the result must be the plan listed for
        // that field; the message names the field on failure.
        assertEquals("field" + (k + 1), cheapest[k], scalar(k, "0"));
        press("Back");
        }
    // A cleared field weighs 0.
    choose(2);
    // Field three weighs 1 and the rest are blank, which gives the same pick as with zeros in the
    // loop above, Teledema/Be tarifu.
    assertEquals("Teledema/Be tarifu", scalar(2, ""));
    }

@Test
public void helpShowsItsFormAndGoesBack() throws Exception
    {
    press("Next");
    assertEquals("Help:", choose(3).getTitle());
    assertEquals("Menu:", press("Back").getTitle());
    }

@Test
public void exitDestroysTheMidlet() throws Exception
    {
    press("Exit");
    // Exit ends the MIDlet, so the bridge no longer reports the instance that start saw.
    assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }

/**
 * On the weights form: sets every field to off but field number one (0-based) to 1, or keeps the
 * defaults when one is -1, presses OK and gives "operator/plan" of the single result.
 */
private String scalar(int one, String off) throws Exception
    {
    Form weights = (Form) display.getCurrent();
    // k counts only TextFields, so other items on the form do not shift which field gets 1; with
    // one at -1, nothing is set.
    int k = 0;
    for ( int i = 0; i < weights.size(); i++ )
        if ( weights.get(i) instanceof TextField && one >= 0 )
            ((TextField) weights.get(i)).setString(k++ == one ? "1" : off);
    List operators = (List) press("OK");
    // The optimization must leave exactly one operator, and that operator exactly one plan.
    assertEquals(1, operators.size());
    List plans = (List) choose(0);
    assertEquals(1, plans.size());
    String picked = operators.getString(0) + "/" + plans.getString(0);
    // Back from the plan list returns to the operator list; the caller's own Back then reaches the
    // menu.
    press("Back");
    return picked;
    }

private String entries(List list)
    {
    String all = "";
    for ( int i = 0; i < list.size(); i++ )
        all += list.getString(i) + "|";
    return all;
    }

/** Fires the current screen's command with this label, as its soft key does. */
private Displayable press(String label) throws Exception
    {
    Displayable current = display.getCurrent();
    // Looks up commands by label on the emulator's UI for the current screen, in order, and the
    // first match wins.
    for ( int i = 0; i < display.getCurrentUI().getCommandsUI().size(); i++ )
        {
        Command c = ((CommandUI) display.getCurrentUI().getCommandsUI().elementAt(i)).getCommand();
        if ( c.getLabel().equals(label) )
            {
            // commandAction is called directly with the screen that was current, as a soft key
            // press would be.
            display.commandAction(c, current);
            return waitChange(current);
            }
        }
    throw new AssertionError("no command " + label + " on " + current.getTitle());
    }

/** Selects entry i of the current List. */
private Displayable choose(int i) throws Exception
    {
    List list = (List) display.getCurrent();
    list.setSelectedIndex(i, true);
    // Setting the selection does not act by itself; the List's SELECT_COMMAND is sent to the
    // listener, as the select key would send it.
    display.commandAction(List.SELECT_COMMAND, list);
    return waitChange(list);
    }

/** The emulator sets a new screen on its event thread: waits for it, or for the MIDlet's end. */
private Displayable waitChange(Displayable old) throws Exception
    {
    // Polls up to 500 times at 10 ms apart, about five seconds in all.
    for ( int t = 0; t < 500; t++ )
        {
        Displayable current = display.getCurrent();
        // && binds before ||, so the wait ends on a new non-null screen or once the MIDlet is no
        // longer current; after Exit, whatever is current then is returned.
        if ( current != old && current != null || MIDletBridge.getCurrentMIDlet() != midlet )
            return current;
        Thread.sleep(10);
        }
    return display.getCurrent();
    }
}
