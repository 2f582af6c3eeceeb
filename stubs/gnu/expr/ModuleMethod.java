// Stand-in for Kawa 1.x's ModuleMethod: a procedure of a module, matched, then applied, by its selector.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

public class ModuleMethod
{
    private static final int NO_MATCH_BAD_TYPE = 0xfff40000;

    public final ModuleBody module;
    public final int selector;

    public ModuleMethod(ModuleBody module, int selector)
    {
        this.module = module;
        this.selector = selector;
    }

    public Object apply0() throws Throwable
    {
        check(module.match0(this, new CallContext()));
        return module.apply0(this);
    }

    public Object apply1(Object value) throws Throwable
    {
        CallContext context = new CallContext();
        check(module.match1(this, value, context), value);
        return module.apply1(this, context.value1);
    }

    public Object apply2(Object value1, Object value2) throws Throwable
    {
        CallContext context = new CallContext();
        check(module.match2(this, value1, value2, context), value1, value2);
        return module.apply2(this, context.value1, context.value2);
    }

    public Object apply4(Object value1, Object value2, Object value3, Object value4) throws Throwable
    {
        CallContext context = new CallContext();
        check(module.match4(this, value1, value2, value3, value4, context), value1, value2, value3, value4);
        return module.apply4(this, context.value1, context.value2, context.value3, context.value4);
    }

    private void check(int code, Object... values)
    {
        if (code == 0)
        {
            return;
        }
        int argument = code & 0xffff;
        if ((code & 0xffff0000) == NO_MATCH_BAD_TYPE)
        {
            throw new WrongType(null, toString(), argument, values[argument - 1]);
        }
        throw new IllegalArgumentException("wrong number of arguments (" + values.length + ") to " + this);
    }

    @Override
    public String toString()
    {
        return "procedure #" + selector;
    }
}
