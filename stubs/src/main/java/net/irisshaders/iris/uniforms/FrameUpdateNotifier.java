// Stand-in for Iris's FrameUpdateNotifier: passed through only.
package net.irisshaders.iris.uniforms;

public class FrameUpdateNotifier {}
