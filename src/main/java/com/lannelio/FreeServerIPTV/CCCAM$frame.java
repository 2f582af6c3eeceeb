/*
 * Routes calls on CCCAM's Scheme-level procedures to Java code, using the match and apply protocol
 * of Kawa's ModuleBody. The Kawa runtime calls a matchN method that matches the number of
 * arguments. That method picks a case by the ModuleMethod's selector number, checks argument types
 * where needed, stores the arguments in the CallContext and sets pc to N, and returns 0 to accept
 * the call. The applyN method of the same arity then switches on the same selector and forwards to
 * a static CCCAM lambda or to a method of the $main instance. Selectors not handled here fall
 * through to ModuleBody's default.
 */
package com.lannelio.FreeServerIPTV;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * Each selector number stands for one procedure. The match and apply methods of one arity must
 * agree on that number, or a call could be accepted under one procedure and run as another.
 */
public class CCCAM$frame extends ModuleBody
  {
    /**
     * Receiver for every selector that apply1, apply2 and apply4 handle, and for 16, 18, 27, 32,
     * 37 and 42 in apply0. It must be assigned before those procedures run, or the call fails with
     * a NullPointerException. The static lambda selectors do not use it.
     */
    CCCAM $main;

    /**
     * The zero-argument procedures, selectors 15 through 44, need no checks. Each case only
     * records the method and pc 0, so apply0 runs next with no values stored in the context.
     */
    @Override
    public int match0(ModuleMethod method, CallContext context)
    {
      switch (method.selector)
      {
      default:
        return super.match0(method, context);
      case 15:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 16:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 17:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 18:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 19:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 20:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 21:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 22:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 23:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 24:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 25:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 26:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 27:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 28:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 29:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 30:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 31:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 32:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 33:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 34:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 35:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 36:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 37:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 38:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 39:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 40:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 41:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 42:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 43:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 44:
        context.proc = method;
        context.pc = 0;
        return 0;
      }
    }

    /**
     * Selectors 3 and 5 require a Symbol and selector 12 requires a CCCAM instance. Selectors 1,
     * 10 and 11 accept any object.
     */
    @Override
    public int match1(ModuleMethod method, Object value, CallContext context)
    {
      switch (method.selector)
      {
      default:
        return super.match1(method, value, context);
      case 1:
        context.value1 = value;
        context.proc = method;
        context.pc = 1;
        return 0;
      // Selector 3 also appears in match2, so lookup-in-form-environment accepts one or two
      // arguments. apply1 and apply2 then call the matching overloads.
      case 3:
        if (value instanceof Symbol)
        {
          context.value1 = value;
          context.proc = method;
          context.pc = 1;
          return 0;
        }
        // A nonzero negative result rejects the call. Neither the value nor proc is stored in the
        // context on this path.
        return -786431;
      case 5:
        if (value instanceof Symbol)
        {
          context.value1 = value;
          context.proc = method;
          context.pc = 1;
          return 0;
        }
        return -786431;
      case 10:
        context.value1 = value;
        context.proc = method;
        context.pc = 1;
        return 0;
      case 11:
        context.value1 = value;
        context.proc = method;
        context.pc = 1;
        return 0;
      case 12:
        if (value instanceof CCCAM)
        {
          context.value1 = value;
          context.proc = method;
          context.pc = 1;
          return 0;
        }
        return -786431;
      }
    }

    /**
     * Selectors 2, 3 and 6 type-check only the first argument, which must be a Symbol. The second
     * value is stored unchecked, as it is for selectors 7, 9 and 14.
     */
    @Override
    public int match2(ModuleMethod method, Object value1, Object value2, CallContext context)
    {
      switch (method.selector)
      {
      default:
        return super.match2(method, value1, value2, context);
      case 2:
        if (value1 instanceof Symbol)
        {
          context.value1 = value1;
          context.value2 = value2;
          context.proc = method;
          context.pc = 2;
          return 0;
        }
        return -786431;
      case 3:
        if (value1 instanceof Symbol)
        {
          context.value1 = value1;
          context.value2 = value2;
          context.proc = method;
          context.pc = 2;
          return 0;
        }
        return -786431;
      case 6:
        if (value1 instanceof Symbol)
        {
          context.value1 = value1;
          context.value2 = value2;
          context.proc = method;
          context.pc = 2;
          return 0;
        }
        return -786431;
      case 7:
        context.value1 = value1;
        context.value2 = value2;
        context.proc = method;
        context.pc = 2;
        return 0;
      case 9:
        context.value1 = value1;
        context.value2 = value2;
        context.proc = method;
        context.pc = 2;
        return 0;
      case 14:
        context.value1 = value1;
        context.value2 = value2;
        context.proc = method;
        context.pc = 2;
        return 0;
      }
    }

    @Override
    public int match4(ModuleMethod method, Object value1, Object value2, Object value3, Object value4, CallContext context)
    {
      switch (method.selector)
      {
      default:
        return super.match4(method, value1, value2, value3, value4, context);
      // Selector 8 accepts any four values and passes them straight to addToComponents.
      case 8:
        context.value1 = value1;
        context.value2 = value2;
        context.value3 = value3;
        context.value4 = value4;
        context.proc = method;
        context.pc = 4;
        return 0;
      // Arguments are checked and stored in order, stopping at the first failure. The rejection
      // code rises by one per position, from -786431 for the first argument to -786428 for the
      // fourth. Arguments stored before a later check fails stay in the context.
      case 13:
        if (!(value1 instanceof CCCAM))
          return -786431;
        context.value1 = value1;
        if (!(value2 instanceof Component))
          return -786430;
        context.value2 = value2;
        if (!(value3 instanceof String))
          return -786429;
        context.value3 = value3;
        if (!(value4 instanceof String))
          return -786428;
        context.value4 = value4;
        context.proc = method;
        context.pc = 4;
        return 0;
      }
    }

    /**
     * Each case returns the lambda or method result directly, except selector 16.
     */
    @Override
    public Object apply0(ModuleMethod method) throws Throwable
    {
      switch (method.selector)
      {
      default:
        return super.apply0(method);
      case 15:
        return CCCAM.lambda2();
      case 16:
        // $define produces no Java result, so Values.empty is returned as the procedure's no-value
        // result.
        this.$main.$define();
        return Values.empty;
      case 17:
        return CCCAM.lambda3();
      case 18:
        return this.$main.CCCAM$Initialize();
      case 19:
        return CCCAM.lambda4();
      case 20:
        return CCCAM.lambda5();
      case 21:
        return CCCAM.lambda6();
      case 22:
        return CCCAM.lambda7();
      case 23:
        return CCCAM.lambda8();
      case 24:
        return CCCAM.lambda9();
      case 25:
        return CCCAM.lambda10();
      case 26:
        return CCCAM.lambda11();
      case 27:
        // Selectors 27, 32, 37 and 42 run the four button click handlers on $main. The static
        // lambdas between them are separate procedures.
        return this.$main.Button1$Click();
      case 28:
        return CCCAM.lambda12();
      case 29:
        return CCCAM.lambda13();
      case 30:
        return CCCAM.lambda14();
      case 31:
        return CCCAM.lambda15();
      case 32:
        return this.$main.Button2$Click();
      case 33:
        return CCCAM.lambda16();
      case 34:
        return CCCAM.lambda17();
      case 35:
        return CCCAM.lambda18();
      case 36:
        return CCCAM.lambda19();
      case 37:
        return this.$main.Button3$Click();
      case 38:
        return CCCAM.lambda20();
      case 39:
        return CCCAM.lambda21();
      case 40:
        return CCCAM.lambda22();
      case 41:
        return CCCAM.lambda23();
      case 42:
        return this.$main.Button4$Click();
      case 43:
        return CCCAM.lambda24();
      case 44:
        return CCCAM.lambda25();
      }
    }

    /**
     * The casts repeat the type checks so that a bad value reaching apply1 fails with a WrongType
     * that names the procedure and argument position 1, rather than a bare ClassCastException.
     */
    @Override
    public Object apply1(ModuleMethod method, Object value) throws Throwable
    {
      switch (method.selector)
      {
      default:
        return super.apply1(method, value);
      case 1:
        this.$main.androidLogForm(value);
        return Values.empty;
      case 3:
      {
        Symbol symbol;
        try
        {
          symbol = (Symbol)value;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "lookup-in-form-environment", 1, value);
        }
        return this.$main.lookupInFormEnvironment(symbol);
      }
      case 5:
      {
        Symbol symbol;
        try
        {
          symbol = (Symbol)value;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "is-bound-in-form-environment", 1, value);
        }
        // The primitive boolean is returned as one of the shared Boolean constants.
        return this.$main.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
      }
      case 10:
        this.$main.addToFormDoAfterCreation(value);
        return Values.empty;
      case 11:
        this.$main.sendError(value);
        return Values.empty;
      case 12:
        this.$main.processException(value);
        return Values.empty;
      }
    }

    /**
     * Selector 3 passes the second value to the two-argument lookupInFormEnvironment overload.
     * Selectors 7, 9 and 14 forward both values without casts.
     */
    @Override
    public Object apply2(ModuleMethod method, Object value1, Object value2) throws Throwable
    {
      switch (method.selector)
      {
      default:
        return super.apply2(method, value1, value2);
      case 2:
      {
        Symbol symbol;
        try
        {
          symbol = (Symbol)value1;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "add-to-form-environment", 1, value1);
        }
        this.$main.addToFormEnvironment(symbol, value2);
        return Values.empty;
      }
      case 3:
      {
        Symbol symbol;
        try
        {
          symbol = (Symbol)value1;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "lookup-in-form-environment", 1, value1);
        }
        return this.$main.lookupInFormEnvironment(symbol, value2);
      }
      case 6:
      {
        Symbol symbol;
        try
        {
          symbol = (Symbol)value1;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "add-to-global-var-environment", 1, value1);
        }
        this.$main.addToGlobalVarEnvironment(symbol, value2);
        return Values.empty;
      }
      case 7:
        this.$main.addToEvents(value1, value2);
        return Values.empty;
      case 9:
        this.$main.addToGlobalVars(value1, value2);
        return Values.empty;
      case 14:
        return this.$main.lookupHandler(value1, value2);
      }
    }

    @Override
    public Object apply4(ModuleMethod method, Object value1, Object value2, Object value3, Object value4) throws Throwable
    {
      switch (method.selector)
      {
      default:
        return super.apply4(method, value1, value2, value3, value4);
      case 8:
        this.$main.addToComponents(value1, value2, value3, value4);
        return Values.empty;
      // Each of the four arguments is cast in its own try block, so the WrongType reports the
      // failing position, 1 to 4. The last argument must be an Object[] of event arguments.
      case 13:
      {
        Component component;
        try
        {
          component = (Component)value1;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "dispatchEvent", 1, value1);
        }
        String componentName;
        try
        {
          componentName = (String)value2;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "dispatchEvent", 2, value2);
        }
        String eventName;
        try
        {
          eventName = (String)value3;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "dispatchEvent", 3, value3);
        }
        Object[] args;
        try
        {
          args = (Object[])value4;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "dispatchEvent", 4, value4);
        }
        // The boolean from dispatchEvent is returned as Boolean.TRUE or Boolean.FALSE.
        return this.$main.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
      }
      }
    }
  }
