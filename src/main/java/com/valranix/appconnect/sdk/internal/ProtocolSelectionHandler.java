/*
 * Invocation handler for a dynamic proxy that answers protocol-negotiation calls by matching the
 * method name and return type. A boolean supports call answers true, unsupported sets a flag,
 * protocols returns the configured list, and select or selectProtocol picks a protocol. The
 * protocol chosen here, or one reported through protocolSelected or selected, is kept in
 * selectedProtocol for the caller to read afterwards.
 */
package com.valranix.appconnect.sdk.internal;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public final class ProtocolSelectionHandler implements InvocationHandler {
    public final List<String> protocols;
    
    public boolean unsupportedFlag;
    public String selectedProtocol;

    public ProtocolSelectionHandler(List<String> protocols) {
        this.protocols = protocols;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        String name = method.getName();
        Class<?> returnType = method.getReturnType();
        // Proxies pass null args for a call with no arguments, so null is swapped for ha.e_2.b
        // before the length checks below.
        if (args == null) {
            args = ha.e_2.b;
        }
        if (name.equals("supports") && boolean.class == returnType) {
            return Boolean.TRUE;
        }
        if (name.equals("unsupported") && void.class == returnType) {
            unsupportedFlag = true;
            return null;
        }
        if (name.equals("protocols") && args.length == 0) {
            return protocols;
        }
        if ((name.equals("selectProtocol") || name.equals("select"))
                && String.class == returnType
                && args.length == 1
                && args[0] instanceof List) {
            // The offered list's order decides the result: offered [h2, http/1.1] with configured
            // [http/1.1] gives http/1.1, and with no match an empty configured list makes get(0)
            // throw IndexOutOfBoundsException.
            List<String> supported = (List<String>) args[0];
            int size = supported.size();
            for (int i = 0; i < size; i++) {
                String protocol = supported.get(i);
                if (protocols.contains(protocol)) {
                    selectedProtocol = protocol;
                    return protocol;
                }
            }
            // Fall back to the first protocol.
            selectedProtocol = protocols.get(0);
            return selectedProtocol;
        }
        if ((name.equals("protocolSelected") || name.equals("selected")) && args.length == 1) {
            selectedProtocol = (String) args[0];
            return null;
        }
        // Other calls are invoked reflectively on this handler itself, which works for methods
        // declared on Object such as equals, hashCode and toString.
        return method.invoke(this, args);
    }
}
