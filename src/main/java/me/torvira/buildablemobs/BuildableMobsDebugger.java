/*
 * Filters console logging by severity. Each shared constant carries a level, and print sends only
 * when the configured debugLevel is at least that level, so VERY_HIGH (0) shows at any
 * non-negative setting.
 */
package me.torvira.buildablemobs;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;

public class BuildableMobsDebugger {
	
	public static final BuildableMobsDebugger DEBUG = new BuildableMobsDebugger(5);
	public static final BuildableMobsDebugger VERY_LOW = new BuildableMobsDebugger(4);
	public static final BuildableMobsDebugger LOW = new BuildableMobsDebugger(3);
	public static final BuildableMobsDebugger MEDIUM = new BuildableMobsDebugger(2);
	public static final BuildableMobsDebugger HIGH = new BuildableMobsDebugger(1);
	public static final BuildableMobsDebugger VERY_HIGH = new BuildableMobsDebugger(0);
	
	private int level = 0;
	
	private BuildableMobsDebugger(int newLevel) {
		this.level = newLevel;
	}
	
	public void print(Object... objects) {
		// Arguments are joined with ", " and null ones are written as "null". With the default
		// debugLevel of 2, MEDIUM, HIGH and VERY_HIGH print.
		if(BuildableMobsSettings.debugLevel >= level) Bukkit.getConsoleSender().sendMessage("\u00a77[\u00a7cBuildableMobs\u00a77] \u00a7r"+String.join(", ", Arrays.asList(objects).stream().map(s-> s == null ? "null" : s.toString()).collect(Collectors.toList())));
	}
}
