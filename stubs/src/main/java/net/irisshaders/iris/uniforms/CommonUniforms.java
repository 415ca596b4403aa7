// Stand-in for Iris's CommonUniforms: the mixin target; Iris's own uniforms are not rebuilt here.
package net.irisshaders.iris.uniforms;

import net.irisshaders.iris.gl.uniform.UniformHolder;
import net.irisshaders.iris.shaderpack.properties.PackDirectives;

public final class CommonUniforms {
    public static void generalCommonUniforms(UniformHolder uniforms, FrameUpdateNotifier updateNotifier, PackDirectives directives) {}
}
