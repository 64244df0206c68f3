/*
 * Runs a Java ME MIDlet that lets the user browse the price-plan table from DataBase, either whole
 * or in reduced form. The constructor builds the main menu, and startApp shows a logo screen whose
 * Next command opens that menu. commandAction routes every command by comparing the source screen
 * with each stored screen. Each plan-related menu choice builds a new DataBase and may apply
 * OptimizePareto, or OptimizeScalar after the weight form's OK. It then shows the operator list,
 * which leads on to plan lists and single-plan forms.
 */
import java.io.IOException;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class PricePlans extends MIDlet implements CommandListener 
{

// definuojam komandas    
private static final Command CMD_EXIT  = new Command("Exit",  Command.EXIT, 1);
private static final Command CMD_NEXT  = new Command("Next",  Command.SCREEN, 2);
private static final Command CMD_BACK  = new Command("Back",  Command.BACK, 1);
private static final Command CMD_OK    = new Command("OK",    Command.SCREEN, 2);
    
// price plan data
private DataBase base;
// main display
private Display display;

// welcome screen with the logo
private Form welcomeScreen;

/**
 * mainMenu is built once in the constructor. The other lists and forms are rebuilt each time they
 * are shown, so these fields always hold the latest instance, which is what commandAction compares
 * against.
 */
private List mainMenu;
private List listOperators, listPlans;

private Form formPlan, formScalar, formHelp;

// index of the selected operator
private int nSelOperator;
// weights for the scalar optimization
private double[] weights;

/**
 * Stays null if loading the logo image fails.
 */
private Image imageLogo;
// main menu icons
private Image[] imageArray = null;

// weight input fields
private TextField field1;
/**
 * field2..field4 hold the daytime weights and field5..field7 the nighttime ones, which differs
 * from the interleaved param order. setWeights does the remapping.
 */
private TextField field2;
private TextField field3;
private TextField field4;
private TextField field5;
private TextField field6;
private TextField field7;
private TextField field8;
private TextField field9;

public PricePlans() 
    {
    display = Display.getDisplay(this);
    try 
        {
            imageLogo = Image.createImage("/Logo.png");
            Image image1 = Image.createImage("/Plans.png");
            Image image2 = Image.createImage("/Pareto.png");
            Image image3 = Image.createImage("/Scalar.png");
            Image image4 = Image.createImage("/Help.png");
            // Assigned only after all five images load, so any IOException leaves imageArray null
            // and the List below gets no icons at all.
            imageArray = new Image[] {image1, image2, image3, image4};
        } 
    catch (IOException ex) 
        {
        // images are optional, the menu is shown without them
        }    
    String[] elements ={"Show All Plans",
                "Use Pareto Optimization",
                "Use Scalar Optimization",
                "Help"};
    // With IMPLICIT, picking an entry sends List.SELECT_COMMAND to commandAction at once.
    // getSelectedIndex then follows the order of elements, which the switch in commandAction
    // relies on.
    mainMenu = new List("Menu:", Choice.IMPLICIT, elements, imageArray);
    mainMenu.addCommand(CMD_EXIT);
    mainMenu.setCommandListener(this);
    }
protected void startApp() 
    {
    // startApp also runs when the MIDlet resumes after pauseApp. Checking for a current screen
    // keeps the user where they were instead of returning to the logo.
    if ( display.getCurrent() == null) showWelcomeScreen();
    }    
// Parodo operatoriu sarasa
    public void showOperatorList()
    {
    // Reads the current base. After OptimizeScalar this list has one entry, and after
    // OptimizePareto only operators with a surviving plan appear.
    int count = base.count;
    
    String[] nazwy = new String[count];
    
     for (int i =0; i < count; i++)
        {
            nazwy[i] = base.operators[i].name;	        	
        }    
    
     // List index i equals base.operators index i, which showPlanList and nSelOperator depend on.
     listOperators = new List("Select Operator:", Choice.IMPLICIT, nazwy, null);
     
     listOperators.addCommand(CMD_BACK);
     listOperators.setCommandListener(this);
     
     display.setCurrent(listOperators);   
     
    }
    // Parodo operatoriaus planu sarasa
    public void showPlanList(int i)
    {
     // i must be a valid index into base.operators. commandAction passes the index selected in the
     // operator list.
     int count = base.operators[i].planCount;
      String[] nazwy = new String[count];
    
     for (int j = 0; j < count; j++)
        {
            nazwy[j] = base.operators[i].plans[j].name;	        	
        }
      String name = base.operators[i].name + " Plans:";
      listPlans = new List(name, Choice.IMPLICIT, nazwy, null);
      
      listPlans.addCommand(CMD_BACK);
      listPlans.setCommandListener(this);
      
      display.setCurrent(listPlans);
    }    
    
    public void showPlan(int i)
        {
    // The operator comes from nSelOperator, set when the operator was chosen. i comes from the
    // plan list, whose order matches the plans array.
    formPlan = new Form(base.operators[nSelOperator].plans[i].name + ":");
            
    StringItem sItem = new StringItem("Monthly charge: ", base.operators[nSelOperator].plans[i].param[0] + " LTL");
    formPlan.append(sItem);
    
        // Daytime rows read param 1, 3 and 5, and nighttime rows read param 2, 4 and 6, because
        // Plan interleaves each day and night pair.
        formPlan.append("\nDaytime Calls");
        sItem = new StringItem("To main network: ", base.operators[nSelOperator].plans[i].param[1] + " LTL");
        formPlan.append(sItem);
        sItem = new StringItem("To other networks: ", base.operators[nSelOperator].plans[i].param[3] + " LTL");
        formPlan.append(sItem);
        sItem = new StringItem("To TEO network: ", base.operators[nSelOperator].plans[i].param[5] + " LTL");
        formPlan.append(sItem);
        formPlan.append("\nNighttime Calls");
        sItem = new StringItem("To main network: ", base.operators[nSelOperator].plans[i].param[2] + " LTL");
        formPlan.append(sItem); 
        sItem = new StringItem("To other networks: ", base.operators[nSelOperator].plans[i].param[4] + " LTL");
        formPlan.append(sItem);
        sItem = new StringItem("To TEO network: ", base.operators[nSelOperator].plans[i].param[6] + " LTL");
        formPlan.append(sItem);
        formPlan.append("\nSMS\n");
        sItem = new StringItem("To Lithuanian networks: ", base.operators[nSelOperator].plans[i].param[7] + " LTL");
        formPlan.append(sItem);
        sItem = new StringItem("To foreign networks: ", base.operators[nSelOperator].plans[i].param[8] + " LTL");
        formPlan.append(sItem);
        
        formPlan.addCommand(CMD_BACK);
        formPlan.setCommandListener(this);
        display.setCurrent(formPlan);

        }
        
        public void showScalarForm()
        {
            formScalar = new Form("Enter Weigths:");
            
            // Each weight field starts at 1, accepts at most four characters and takes decimal
            // input only. With untouched fields, every value counts equally in the sum.
            field1 = new TextField("Monthly charge:", "1", 4, TextField.DECIMAL);
            formScalar.append(field1);
            
            formScalar.append("Daytime Calls");
            field2 = new TextField("To main network:", "1", 4, TextField.DECIMAL);
            formScalar.append(field2);
            field3 = new TextField("To other networks:", "1", 4, TextField.DECIMAL);
            formScalar.append(field3);
            field4 = new TextField("To TEO network:", "1", 4, TextField.DECIMAL);
            formScalar.append(field4);
            formScalar.append("Nighttime Calls");
            field5 = new TextField("To main network:", "1", 4, TextField.DECIMAL);
            formScalar.append(field5);
            field6 = new TextField("To other networks:", "1", 4, TextField.DECIMAL);
            formScalar.append(field6);
            field7 = new TextField("To TEO network:", "1", 4, TextField.DECIMAL);
            formScalar.append(field7);
            formScalar.append("SMS");
            field8 = new TextField("To Lithuanian networks:", "1", 4, TextField.DECIMAL);
            formScalar.append(field8);
            field9 = new TextField("To foreign networks:", "1", 4, TextField.DECIMAL);
            formScalar.append(field9);
            
            formScalar.addCommand(CMD_BACK);
            formScalar.addCommand(CMD_OK);
            formScalar.setCommandListener(this);
            
            display.setCurrent(formScalar);
    
        }
        
        public void showHelpForm()
        {
            formHelp = new Form("Help:");
            
            formHelp.append("MIDlet PricePlans v1.0");
	    formHelp.append("Copyright (c) 2007 \nJonas Petraitis IT-4/1 VGTU \nUpdated by Tomas Kazlauskas IT-4/2 VGTU\n");        
            StringItem sItem = new StringItem("How to use: ", "");
            formHelp.append (sItem);
            formHelp.append ("1.'Show All Plans' - Shows all mobile price plans stored on data base. ");
            formHelp.append("2. 'Use Pareto Optimization' - Shows mobile price plan list optimized with Pareto algorithm.");
            formHelp.append("3. 'Use Scalar Optimization' - Shows mobile price plan list optimized with scalar optimization algorithm.");
            
            
            formHelp.addCommand(CMD_BACK);
            formHelp.setCommandListener(this);
            
            display.setCurrent(formHelp);
        }
        
        /**
         * weights[k] is read from the field labelled as param[k] in Plan. An empty field, or one
         * that holds no number (such as "."), weighs 0.
         */
        public void setWeights()
        {
            weights = new double[9];
            
            weights[0] = getWeight(field1);
            weights[1] = getWeight(field2);
            weights[2] = getWeight(field5);
            weights[3] = getWeight(field3);
            weights[4] = getWeight(field6);
            weights[5] = getWeight(field4);
            weights[6] = getWeight(field7);
            weights[7] = getWeight(field8);
            weights[8] = getWeight(field9);
        }
        
        /**
         * Falls back to 0 through the NumberFormatException that parseDouble throws. No other
         * exception is caught here.
         */
        private double getWeight(TextField field)
        {
            try
            {
                return Double.parseDouble(field.getString());
            }
            catch (NumberFormatException ex)
            {
                return 0;
            }
        }
        
        public void showWelcomeScreen() 
            {
            // Built once and reused, so returning to it later shows the same form.
            if( welcomeScreen == null ) 
            {
            Item[] items = new Item[] { new ImageItem(null, imageLogo, ImageItem.LAYOUT_CENTER, "logo") };
            welcomeScreen = new Form("PricePlans v1.0", items);
            welcomeScreen.addCommand(CMD_NEXT);
            welcomeScreen.addCommand(CMD_EXIT);
            
            welcomeScreen.setCommandListener(this);
            }
	display.setCurrent(welcomeScreen);
            }
    
public void commandAction(Command c, Displayable s) 
    {
    // Each block compares s against a stored screen. A screen not yet built is a null field, and
    // equals(null) is false, so its block is skipped.
    if ( s.equals(mainMenu) )
        {
        if (c == List.SELECT_COMMAND) 
            {
            switch (((List)s).getSelectedIndex()) 
            	    {
	            case 0:
              		// A fresh DataBase each time, because both optimizations shrink the table in
              		// place and would otherwise carry over to the next choice.
              		base = new DataBase();		    
		    showOperatorList();
		    break;
	            case 1:
              		base = new DataBase();
                        base.OptimizePareto();
		    showOperatorList();
		    break;
	            case 2:
              		// Created before the weight form, so OK can reduce this instance with
              		// OptimizeScalar.
              		base = new DataBase();
		    showScalarForm();
		    break;
	            case 3:
		    showHelpForm();
		    break;
	            }
            }
        }
    
    if ( s.equals(listOperators) )
        {
        if (c == List.SELECT_COMMAND)
            {
            int i = ((List)s).getSelectedIndex();
            showPlanList(i);
            // Stored for showPlan, which runs on a later event once a plan is picked.
            nSelOperator = i;
            }
        if (c == CMD_BACK)
            display.setCurrent(mainMenu);
        }
    
    if ( s.equals(listPlans) )
        {
        if (c == List.SELECT_COMMAND)
            {
            int i = ((List)s).getSelectedIndex();
            showPlan(i);
            }
        // Back returns to the existing operator list rather than a rebuilt one.
        if (c == CMD_BACK)
            display.setCurrent(listOperators);
        }
    
    if ( s.equals(formPlan) )
        {
        if (c == CMD_BACK)
            display.setCurrent(listPlans);
        }
    
    if ( s.equals(formHelp) )
        {
        if (c == CMD_BACK)
            display.setCurrent(mainMenu);
        }
        
    if ( s.equals(formScalar) )
        {
        if (c == CMD_BACK)
            display.setCurrent(mainMenu);
        
        // Leaves base with one operator holding the single lowest-scoring plan under the entered
        // weights, and the operator list then shows just that operator.
        if (c == CMD_OK)
            {
            setWeights();
            base.OptimizeScalar(weights);
            showOperatorList();
            }
        
        }
    
    // CMD_NEXT and CMD_EXIT are checked whatever the source screen is. Next appears only on the
    // welcome screen, and Exit appears on the welcome screen and the main menu.
    if (c == CMD_NEXT) 
            {
		display.setCurrent(mainMenu);
            }
    if (c == CMD_EXIT) 
            {
		// notifyDestroyed tells the platform the MIDlet has finished. destroyApp has an empty body
		// here.
		destroyApp(false);
		notifyDestroyed();
            }	    
    }    
    protected void pauseApp() {}
    protected void destroyApp(boolean unconditional) {}
}
