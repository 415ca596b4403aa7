/*
 * Registers per-frame vec4 uniforms with Iris that shader packs can read: eight light slots and
 * two atlas pairs. Each value is read from ScytheLighting every frame.
 */
package com.ixbenia.fantasy.mixin;

import com.ixbenia.fantasy.ScytheLighting;

import net.irisshaders.iris.gl.uniform.UniformHolder;
import net.irisshaders.iris.gl.uniform.UniformUpdateFrequency;
import net.irisshaders.iris.shaderpack.properties.PackDirectives;
import net.irisshaders.iris.uniforms.CommonUniforms;
import net.irisshaders.iris.uniforms.FrameUpdateNotifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Exposes the Scythe's light state to Iris shader packs as per-frame uniforms. */
@Mixin(value = CommonUniforms.class, remap = false)
public abstract class ScytheUniformMixin {
    @Inject(method = "generalCommonUniforms", at = @At("TAIL"), remap = false)
    private static void omnisScytheUniforms(UniformHolder uniforms, FrameUpdateNotifier notifier,
                                            PackDirectives directives, CallbackInfo ci) {
        // Names run omnisScytheLight0 to 7 and omnisScytheAtlas0 to 1; each lambda captures its
        // own final copy of the loop index, since the loop variable itself cannot be captured.
        for (int slot = 0; slot < 8; slot++) {
            final int index = slot;
            uniforms.uniform4f(UniformUpdateFrequency.PER_FRAME, "omnisScytheLight" + slot,
                    () -> ScytheLighting.light(index));
        }
        for (int pair = 0; pair < 2; pair++) {
            final int index = pair;
            uniforms.uniform4f(UniformUpdateFrequency.PER_FRAME, "omnisScytheAtlas" + pair,
                    () -> ScytheLighting.atlas(index));
        }
    }
}
