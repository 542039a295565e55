package me.torvira.buildablemobs.structure.builder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.torvira.buildablemobs.structure.StructureActivator;
import me.torvira.buildablemobs.structure.builder.actions.CreateStructureAction;

/**
 * What a creation session has chosen so far. The actions are keyed 0 to n-1 in the order they run.
 */
public class CreateStructureOptions {
	public String structureName = "default";
	public boolean strucureBidirectional = false;
	public boolean structureDestroyOnSpawn = false;
	public boolean structureKeepBlockData = false;
	/**
	 * Keys must run from 0 to size-1 with no gaps. The loops read get(i) for i < size, so a gap
	 * yields null and drops the highest key.
	 */
	public HashMap<Integer, CreateStructureAction> actions = new HashMap<>();
	public HashSet<StructureActivator> activators = new HashSet<>();

	/**
	 * The "actions" entry of a structure file: each index mapped to its serialized action.
	 */
	public Map<Integer, Map<String, Object>> serializeActions() {
		// Insertion order is index order, so the file lists the actions in the order they run.
		Map<Integer, Map<String, Object>> res = new LinkedHashMap<>();
		for (int i = 0; i < actions.size(); i++) {
			res.put(i, actions.get(i).serialize());
		}
		return res;
	}

	/**
	 * Takes the action out and puts it at the target index; the others shift to fill the gap.
	 */
	public void moveAction(int from, int to) {
		List<CreateStructureAction> list = getOrderedActions();
		// to counts positions after the removal: moving 0 to 2 in [A,B,C] gives [B,C,A].
		list.add(to, list.remove(from));
		setActions(list);
	}

	/**
	 * Swaps in place without renumbering. Both indexes must already hold actions, or a null gets
	 * stored.
	 */
	public void swapAction(int first, int second) {
		CreateStructureAction action = actions.get(first);
		actions.put(first, actions.get(second));
		actions.put(second, action);
	}

	/**
	 * The actions after the removed one move down by one.
	 */
	public void remove(CreateStructureAction action) {
		List<CreateStructureAction> list = getOrderedActions();
		// Removes the first action equal to the given one.
		list.remove(action);
		setActions(list);
	}

	private List<CreateStructureAction> getOrderedActions() {
		List<CreateStructureAction> list = new ArrayList<>();
		for (int i = 0; i < actions.size(); i++) {
			list.add(actions.get(i));
		}
		return list;
	}

	private void setActions(List<CreateStructureAction> list) {
		actions.clear();
		for (int i = 0; i < list.size(); i++) {
			actions.put(i, list.get(i));
		}
	}
}
