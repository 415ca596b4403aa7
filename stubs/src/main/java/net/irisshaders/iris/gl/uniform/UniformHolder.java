// Stand-in for Iris's UniformHolder: where uniforms are declared with their value suppliers.
package net.irisshaders.iris.gl.uniform;

import java.util.function.Supplier;

import org.joml.Vector4f;

@FunctionalInterface
public interface UniformHolder {
    UniformHolder uniform4f(UniformUpdateFrequency updateFrequency, String name, Supplier<Vector4f> value);
}
