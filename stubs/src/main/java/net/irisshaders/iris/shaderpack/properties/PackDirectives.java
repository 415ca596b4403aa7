// Stand-in for Iris's PackDirectives: a shader pack's settings, passed through only.
package net.irisshaders.iris.shaderpack.properties;

public class PackDirectives {}
