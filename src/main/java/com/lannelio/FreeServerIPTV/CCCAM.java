/*
 * Builds one screen with a title, six labels (four of them holding server lines), four buttons and
 * a sharing component, and shares a label's line when the button below it is clicked. The
 * constructor only queues work: it records global variables, after-creation thunks, events,
 * components and handlers as Symbol-keyed entries in lists and in the form environment. $define,
 * which the Form base runs in onCreate, works through those queues in a fixed order and builds
 * every component by reflection before any component's init thunk runs. dispatchEvent then routes
 * each registered event to the handler bound in the form environment under the joined name
 * component$event.
 */
package com.lannelio.FreeServerIPTV;

import android.app.AlertDialog;
import android.util.Log;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.Sharing;
import com.sysafen.enhance.Enhance;
import com.sysafen.enhance.sdks.implementation.overlay.Position;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CCCAM extends Form
  {
    /**
     * Symbols for the form name, the component types and names, the event names and the handler
     * keys. Lit0 is both every component's container and the form's own component name, and Lit10
     * is the one Click event name shared by all four buttons.
     */
    static final Symbol Lit0 = Symbol.valueOf("CCCAM");
    static final Symbol Lit1 = Symbol.valueOf("*the-null-value*");
    static final Symbol Lit2 = Symbol.valueOf("Initialize");
    static final Symbol Lit3 = Symbol.valueOf("CCCAM$Initialize");
    static final Symbol Lit4 = Symbol.valueOf("Label");
    static final Symbol Lit5 = Symbol.valueOf("Label1");
    static final Symbol Lit6 = Symbol.valueOf("Label2");
    static final Symbol Lit7 = Symbol.valueOf("Label3");
    static final Symbol Lit8 = Symbol.valueOf("Button");
    static final Symbol Lit9 = Symbol.valueOf("Button1");
    static final Symbol Lit10 = Symbol.valueOf("Click");
    static final Symbol Lit11 = Symbol.valueOf("Button1$Click");
    static final Symbol Lit12 = Symbol.valueOf("Label4");
    static final Symbol Lit13 = Symbol.valueOf("Button2");
    static final Symbol Lit14 = Symbol.valueOf("Button2$Click");
    static final Symbol Lit15 = Symbol.valueOf("Label5");
    static final Symbol Lit16 = Symbol.valueOf("Button3");
    static final Symbol Lit17 = Symbol.valueOf("Button3$Click");
    static final Symbol Lit18 = Symbol.valueOf("Label6");
    static final Symbol Lit19 = Symbol.valueOf("Button4");
    static final Symbol Lit20 = Symbol.valueOf("Button4$Click");
    static final Symbol Lit21 = Symbol.valueOf("Sharing");
    static final Symbol Lit22 = Symbol.valueOf("Sharing1");

    /**
     * Set to the running instance in $define. The static lambdas reach the components through it,
     * so they must not run before $define has assigned it.
     */
    public static CCCAM CCCAM;

    /**
     * Each wraps the frame with a selector number, and apply calls on it run the frame code chosen
     * by that number. The test drives lookup, add, send-error and lookup-handler this way.
     */
    public final ModuleMethod android$Mnlog$Mnform;
    public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
    public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnevents;
    public final ModuleMethod add$Mnto$Mncomponents;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
    public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
    public final ModuleMethod send$Mnerror;
    public final ModuleMethod process$Mnexception;
    public final ModuleMethod dispatchEvent;
    public final ModuleMethod lookup$Mnhandler;
    public final ModuleMethod $define;

    /**
     * Maps the form's name, each component's name and each handler key, such as Button2$Click, to
     * an object. dispatchEvent reads it, so a name must be bound here before its events can run.
     */
    public Map<Symbol, Object> form$Mnenvironment = new HashMap<>();
    public Map<Symbol, Object> global$Mnvar$Mnenvironment = new HashMap<>();
    /**
     * Work queues that the constructor fills in call order and $define works through in that same
     * order.
     */
    public List<Object[]> events$Mnto$Mnregister = new ArrayList<>();
    public List<Object[]> components$Mnto$Mncreate = new ArrayList<>();
    public List<Object[]> global$Mnvars$Mnto$Mncreate = new ArrayList<>();
    public List<Object> form$Mndo$Mnafter$Mncreation = new ArrayList<>();

    public Label Label1;
    public Label Label2;
    public Label Label3;
    public Button Button1;
    public Label Label4;
    public Button Button2;
    public Label Label5;
    public Button Button3;
    public Label Label6;
    public Button Button4;
    public Sharing Sharing1;

    public CCCAM()
    {
      // The frame gets its back reference before any ModuleMethod over it can be applied.
      CCCAM$frame frame = new CCCAM$frame();
      frame.$main = this;
      this.android$Mnlog$Mnform = new ModuleMethod(frame, 1);
      this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 2);
      this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 3);
      this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 5);
      this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 6);
      this.add$Mnto$Mnevents = new ModuleMethod(frame, 7);
      this.add$Mnto$Mncomponents = new ModuleMethod(frame, 8);
      this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 9);
      this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 10);
      this.send$Mnerror = new ModuleMethod(frame, 11);
      this.process$Mnexception = new ModuleMethod(frame, 12);
      this.dispatchEvent = new ModuleMethod(frame, 13);
      this.lookup$Mnhandler = new ModuleMethod(frame, 14);
      this.$define = new ModuleMethod(frame, 16);

      // Only queued here: the variable's thunk is applied in $define, which stores its result in
      // the global variable environment.
      addToGlobalVars(Lit1, new ModuleMethod(frame, 15));
      addToFormDoAfterCreation(new ModuleMethod(frame, 17));
      addToFormEnvironment(Lit3, new ModuleMethod(frame, 18));
      // Each event entry pairs a component name with an event name. $define hands these pairs to
      // EventDispatcher, and the handler bound under the joined name, here CCCAM$Initialize,
      // answers them.
      addToEvents(Lit0, Lit2);
      // Component entries keep call order, which is also the order their views join the screen's
      // column: Label1, Label2, Label3, Button1, Label4, Button2, Label5, Button3, Label6,
      // Button4. That order puts each button directly under the label it shares.
      addToComponents(Lit0, Lit4, Lit5, new ModuleMethod(frame, 20));
      addToComponents(Lit0, Lit4, Lit6, new ModuleMethod(frame, 22));
      addToComponents(Lit0, Lit4, Lit7, new ModuleMethod(frame, 24));
      addToComponents(Lit0, Lit8, Lit9, new ModuleMethod(frame, 26));
      addToFormEnvironment(Lit11, new ModuleMethod(frame, 27));
      addToEvents(Lit9, Lit10);
      addToComponents(Lit0, Lit4, Lit12, new ModuleMethod(frame, 29));
      addToComponents(Lit0, Lit8, Lit13, new ModuleMethod(frame, 31));
      addToFormEnvironment(Lit14, new ModuleMethod(frame, 32));
      addToEvents(Lit13, Lit10);
      addToComponents(Lit0, Lit4, Lit15, new ModuleMethod(frame, 34));
      addToComponents(Lit0, Lit8, Lit16, new ModuleMethod(frame, 36));
      addToFormEnvironment(Lit17, new ModuleMethod(frame, 37));
      addToEvents(Lit16, Lit10);
      addToComponents(Lit0, Lit4, Lit18, new ModuleMethod(frame, 39));
      addToComponents(Lit0, Lit8, Lit19, new ModuleMethod(frame, 41));
      addToFormEnvironment(Lit20, new ModuleMethod(frame, 42));
      addToEvents(Lit19, Lit10);
      addToComponents(Lit0, Lit21, Lit22, new ModuleMethod(frame, 44));
    }

    static Object lambda2()
    {
      return null;
    }

    static Object lambda3()
    {
      // Uses the static CCCAM, so it depends on $define having assigned it before this thunk runs.
      CCCAM.Title("Free CCcam servers");
      return Values.empty;
    }

    /**
     * Runs as the handler for the form's Initialize event. Enhance must be initialized with this
     * activity before the show call, because showOverlayAd uses the overlay connector that
     * initialize creates.
     */
    public Object CCCAM$Initialize()
    {
      Enhance.initialize(this);
      Enhance.showOverlayAd(Position.BOTTOM);
      return Values.empty;
    }

    // Each component's first lambda serves App Inventor's REPL, which does not run here: it calls its twin.
    static Object lambda4()
    {
      return lambda5();
    }

    static Object lambda5()
    {
      CCCAM.Label1.Text("Free CCcam servers for today");
      return Values.empty;
    }

    static Object lambda6()
    {
      return lambda7();
    }

    static Object lambda7()
    {
      CCCAM.Label2.Text("Tap Share under a line to send it to your receiver app.");
      return Values.empty;
    }

    static Object lambda8()
    {
      return lambda9();
    }

    static Object lambda9()
    {
      CCCAM.Label3.Text("C: cccam1.example.net 12000 free1 share1");
      return Values.empty;
    }

    static Object lambda10()
    {
      return lambda11();
    }

    static Object lambda11()
    {
      CCCAM.Button1.Text("Share server 1");
      return Values.empty;
    }

    public Object Button1$Click()
    {
      // Shares the text Label3 shows at the moment of the click, so a line changed at run time is
      // shared as changed. Button2 to Button4 do the same with Label4, Label5 and Label6.
      this.Sharing1.ShareMessage(this.Label3.Text());
      return Values.empty;
    }

    static Object lambda12()
    {
      return lambda13();
    }

    static Object lambda13()
    {
      CCCAM.Label4.Text("C: cccam2.example.net 12000 free2 share2");
      return Values.empty;
    }

    static Object lambda14()
    {
      return lambda15();
    }

    static Object lambda15()
    {
      CCCAM.Button2.Text("Share server 2");
      return Values.empty;
    }

    public Object Button2$Click()
    {
      this.Sharing1.ShareMessage(this.Label4.Text());
      return Values.empty;
    }

    static Object lambda16()
    {
      return lambda17();
    }

    static Object lambda17()
    {
      CCCAM.Label5.Text("C: cccam3.example.net 13000 free3 share3");
      return Values.empty;
    }

    static Object lambda18()
    {
      return lambda19();
    }

    static Object lambda19()
    {
      CCCAM.Button3.Text("Share server 3");
      return Values.empty;
    }

    public Object Button3$Click()
    {
      this.Sharing1.ShareMessage(this.Label5.Text());
      return Values.empty;
    }

    static Object lambda20()
    {
      return lambda21();
    }

    static Object lambda21()
    {
      CCCAM.Label6.Text("C: cccam4.example.net 14000 free4 share4");
      return Values.empty;
    }

    static Object lambda22()
    {
      return lambda23();
    }

    static Object lambda23()
    {
      CCCAM.Button4.Text("Share server 4");
      return Values.empty;
    }

    public Object Button4$Click()
    {
      this.Sharing1.ShareMessage(this.Label6.Text());
      return Values.empty;
    }

    static Object lambda24()
    {
      return lambda25();
    }

    static Object lambda25()
    {
      // Sharing1 keeps its designer defaults.
      return Values.empty;
    }

    @Override
    public void $define()
    {
      // Assigned first because the init thunks reach components through the static field.
      CCCAM = this;
      // Binding the form under its own name lets the component loop find the container for every
      // entry whose container is CCCAM.
      addToFormEnvironment(Lit0, this);
      // Each queued pair, for example (Button1, Click), becomes a delegation to this form.
      for (Object[] event : this.events$Mnto$Mnregister)
        EventDispatcher.registerEventForDelegation(this, event[0].toString(), event[1].toString());
      // A throw in any step below skips the remaining steps, logs the message and shows it in an
      // error dialog. Components created before the throw stay in place.
      try
      {
        // Global variable thunks run first, so their values already exist when the after-creation
        // thunks and the component inits run.
        for (Object[] variable : this.global$Mnvars$Mnto$Mncreate)
          addToGlobalVarEnvironment((Symbol)variable[0], ((ModuleMethod)variable[1]).apply0());
        for (Object thunk : this.form$Mndo$Mnafter$Mncreation)
          ((ModuleMethod)thunk).apply0();
        for (Object[] componentInfo : this.components$Mnto$Mncreate)
        {
          Object container = lookupInFormEnvironment((Symbol)componentInfo[0]);
          // Builds the component through the first public constructor of the runtime class named
          // by the type symbol, passing the container; for (CCCAM, Label, Label1) that is new
          // Label(this). An unbound container name gives Boolean.FALSE, which the constructor call
          // rejects, and the catch then reports the failure.
          Object component = Class.forName("com.google.appinventor.components.runtime." + componentInfo[1])
            .getConstructors()[0].newInstance(container);
          // The public field with the component's name receives the instance, so every component
          // name must match a field of this class or getField throws.
          getClass().getField(componentInfo[2].toString()).set(this, component);
          addToFormEnvironment((Symbol)componentInfo[2], component);
        }
        // Init thunks run in a second pass, only after every component exists.
        for (Object[] componentInfo : this.components$Mnto$Mncreate)
          ((ModuleMethod)componentInfo[3]).apply0();
      }
      catch (Throwable exception)
      {
        androidLogForm(exception.getMessage());
        processException(exception);
      }
    }

    public void androidLogForm(Object message)
    {
      // A null message is logged as the text null.
      Log.i("CCCAM", String.valueOf(message));
    }

    public void addToFormEnvironment(Symbol name, Object object)
    {
      this.form$Mnenvironment.put(name, object);
    }

    public Object lookupInFormEnvironment(Symbol name)
    {
      // An unbound name gives Boolean.FALSE, not null.
      return lookupInFormEnvironment(name, Boolean.FALSE);
    }

    public Object lookupInFormEnvironment(Symbol name, Object defaultValue)
    {
      return this.form$Mnenvironment.getOrDefault(name, defaultValue);
    }

    public boolean isBoundInFormEnvironment(Symbol name)
    {
      return this.form$Mnenvironment.containsKey(name);
    }

    public void addToGlobalVarEnvironment(Symbol name, Object object)
    {
      this.global$Mnvar$Mnenvironment.put(name, object);
    }

    public void addToEvents(Object componentName, Object eventName)
    {
      this.events$Mnto$Mnregister.add(new Object[] { componentName, eventName });
    }

    public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk)
    {
      this.components$Mnto$Mncreate.add(new Object[] { containerName, componentType, componentName, initThunk });
    }

    public void addToGlobalVars(Object name, Object initThunk)
    {
      this.global$Mnvars$Mnto$Mncreate.add(new Object[] { name, initThunk });
    }

    public void addToFormDoAfterCreation(Object thunk)
    {
      this.form$Mndo$Mnafter$Mncreation.add(thunk);
    }

    public void sendError(Object error)
    {
      Log.e("CCCAM", String.valueOf(error));
    }

    public void processException(Object exception)
    {
      // A Throwable is shown by its message and any other value by its String.valueOf text, so a
      // null message reads null.
      Object message = exception instanceof Throwable ? ((Throwable)exception).getMessage() : exception;
      // The OK button has no listener and only closes the dialog.
      new AlertDialog.Builder(this).setTitle("Runtime Error").setMessage(String.valueOf(message))
        .setNeutralButton(android.R.string.ok, null).show();
    }

    @Override
    public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args)
    {
      Symbol name = Symbol.valueOf(componentName);
      // The name must be bound to this very object. Button2 offered under the name Button1 fails
      // the identity check, and no handler runs.
      if (!isBoundInFormEnvironment(name) || lookupInFormEnvironment(name) != component)
        return false;
      try
      {
        ((ModuleMethod)lookupHandler(componentName, eventName)).apply0();
        return true;
      }
      catch (Throwable exception)
      {
        androidLogForm(exception.getMessage());
        processException(exception);
        return false;
      }
    }

    public Object lookupHandler(Object componentName, Object eventName)
    {
      // Joins the two names with a dollar sign: (Button3, Click) looks up Button3$Click, which the
      // constructor bound to selector 37.
      return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
    }
  }
