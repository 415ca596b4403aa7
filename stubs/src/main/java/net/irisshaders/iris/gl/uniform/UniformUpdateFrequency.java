// Stand-in for Iris's UniformUpdateFrequency: how often a uniform is refreshed.
package net.irisshaders.iris.gl.uniform;

public enum UniformUpdateFrequency { PER_FRAME }
