// Stand-in for Cobblemon's DropTable: an empty table of drops.
package com.cobblemon.mod.common.api.drop;

public class DropTable {}
