/*
 * A Mixin config plugin that rewrites bytecode once PastureMenuCompatibilityMixin has been applied
 * to its target class. In that class, each void method whose name contains "cobbreeding" and whose
 * body calls PastureBlock$Companion.getPART gets a guard at its very start. The guard calls
 * PastureMenuCompatibility.isPastureTarget and returns at once when that is false. Every other
 * hook is a no-op, and shouldApplyMixin lets every mixin apply.
 */
package com.ixbenia.roam;

import java.util.List;
import java.util.Set;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

public final class PastureMenuPlugin implements IMixinConfigPlugin {
    public void onLoad(final String mixinPackage) {
    }

    public String getRefMapperConfig() {
        return null;
    }

    public boolean shouldApplyMixin(final String targetClass, final String mixinClass) {
        return true;
    }

    public void acceptTargets(final Set<String> myTargets, final Set<String> otherTargets) {
    }

    public List<String> getMixins() {
        return null;
    }

    public void preApply(final String targetClass, final ClassNode target, final String mixinClass, final IMixinInfo info) {
    }

    public void postApply(final String targetClass, final ClassNode target, final String mixinClass,
            final IMixinInfo info) {
        // postApply runs for each mixin this plugin governs, so the suffix check confines the
        // rewrite to the one class that mixin targets.
        if (!mixinClass.endsWith(".PastureMenuCompatibilityMixin")) {
            return;
        }
        for (final var method : target.methods) {
            // The ")V" check matters because the injected bare RETURN is only valid in a method
            // that returns void.
            if (!method.name.contains("cobbreeding") || !method.desc.endsWith(")V")) {
                continue;
            }
            var found = false;
            // Scans the whole body instead of stopping at the first match; a method is patched
            // only if it references getPART somewhere.
            for (final var instruction : method.instructions) {
                found |= instruction instanceof MethodInsnNode call && call.owner
                        .equals("com/cobblemon/mod/common/block/PastureBlock$Companion") && call.name.equals("getPART");
            }
            if (!found) {
                continue;
            }
            // Return early from the method unless the player is looking at a pasture block.
            final var instructions = new InsnList();
            final var originalBody = new LabelNode();
            instructions.add(new MethodInsnNode(Opcodes.INVOKESTATIC,
                    "com/ixbenia/roam/PastureMenuCompatibility",
                    "isPastureTarget", "()Z", false));
            // IFNE branches past the RETURN when isPastureTarget left a nonzero (true) value on
            // the stack.
            instructions.add(new JumpInsnNode(Opcodes.IFNE, originalBody));
            instructions.add(new InsnNode(Opcodes.RETURN));
            instructions.add(originalBody);
            // insert with no anchor places the guard before the first existing instruction, so it
            // runs ahead of all of the original body.
            method.instructions.insert(instructions);
        }
    }
}
