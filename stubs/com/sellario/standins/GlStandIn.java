/*
 * Stand-in for the device's OpenGL ES renderer, where no GPU is at hand: one proxy answering both
 * libGDX's GL20 and Android's GL10. Shaders and programs always compile and link, object names
 * come out as 1, and every other call does nothing and returns its type's default.
 */
package com.sellario.standins;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class GlStandIn {
    private GlStandIn() {
    }

    public static Object create() {
        return Proxy.newProxyInstance(GlStandIn.class.getClassLoader(), new Class<?>[] {GL20.class, GL10.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    if ((name.equals("glGetShaderiv") && (Integer) args[1] == GL20.GL_COMPILE_STATUS)
                            || (name.equals("glGetProgramiv") && (Integer) args[1] == GL20.GL_LINK_STATUS)) {
                        ((IntBuffer) args[2]).put(0, 1);
                    }
                    Class<?> type = method.getReturnType();
                    if (type == int.class) {
                        // Every int-returning glGen call, glCreateShader and glCreateProgram give
                        // the same name 1, unlike OpenGL, which returns a fresh unused name each
                        // time.
                        return name.equals("glCreateShader") || name.equals("glCreateProgram") || name.startsWith("glGen") ? 1 : 0;
                    }
                    if (type == boolean.class) {
                        return false;
                    }
                    if (type == float.class) {
                        return 0f;
                    }
                    if (type == long.class) {
                        return 0L;
                    }
                    return type == String.class ? "" : null;
                });
    }
}
