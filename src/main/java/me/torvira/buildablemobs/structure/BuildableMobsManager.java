/*
 * Keeps the in-memory list of mob structures and reads and writes their JSON definitions in a
 * Structures directory relative to the working directory. The constructor loads every file once.
 * create writes a new definition and updateActions rewrites the actions of an existing one, but
 * neither touches the loaded list, so their files take effect only when a new manager is built.
 * Lookups by ID or name scan that list.
 */
package me.torvira.buildablemobs.structure;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;

import me.torvira.buildablemobs.BuildableMobs;
import me.torvira.buildablemobs.BuildableMobsDebugger;
import me.torvira.buildablemobs.BuildableMobsUtils;
import me.torvira.buildablemobs.structure.block.BuildableMobsBlockData;
import me.torvira.buildablemobs.structure.builder.CreateStructureInstance;
import me.torvira.buildablemobs.structure.builder.actions.CreateStructureAction;

import org.bukkit.util.Vector;

public class BuildableMobsManager {
	public static final String DIRECTORY_PATH = "./plugins/BuildableMobs/Structures";
	public static final File STRUCTURES_DIRECTORY = new File(DIRECTORY_PATH);
	public static final String CONFIG_VERSION = "3.0.0";
	
	private Gson gson = new GsonBuilder().setPrettyPrinting().create();
	
	private ArrayList<MobStructure> structures = new ArrayList<>();

	public BuildableMobsManager(BuildableMobs plugin) {
		STRUCTURES_DIRECTORY.mkdirs();
		try {
				loadAll();
		} catch (JsonIOException | JsonSyntaxException | FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void loadAll() throws JsonIOException, JsonSyntaxException, FileNotFoundException{
		File[] files = STRUCTURES_DIRECTORY.listFiles();
		// Missing structures directory: nothing to load
		if(files == null) return;
		for(File f : files) {
			if(!f.isDirectory()) {
				// replace removes every ".json" in the name, and files without that extension are
				// still read under their full name.
				String structureID = f.getName().replace(".json", "");
				// This skips the "id (1).json" style copies that create writes when an ID is
				// already taken.
				if(structureID.contains(" ")) continue;
				try (FileReader reader = new FileReader(f)) {
					// The file is read into untyped maps, so Gson returns nested objects as
					// LinkedTreeMap, arrays as lists and booleans as Boolean, which the casts
					// below rely on.
					HashMap<String, Object> structure = gson.fromJson(reader, new TypeToken<HashMap<String, Object>>() {}.getType());
					
					HashMap<Integer, CreateStructureAction> actions = CreateStructureAction.deserializeAll((LinkedTreeMap) structure.get("actions"));
					
					// "build" holds "structure" and "finish" maps. Each maps a block data string
					// to coordinate strings such as "1,0,-2", which are parsed with "," as the
					// separator.
					LinkedTreeMap<String, LinkedTreeMap<String, ArrayList<String>>> blocksMap = (LinkedTreeMap<String, LinkedTreeMap<String, ArrayList<String>>>) structure.get("build");
					ArrayList<StructureBlockInfo> blocksBase = new ArrayList<>();
					// A missing "structure" or "finish" key throws here and is caught below.
					if(!blocksMap.get("structure").isEmpty()) {
						LinkedTreeMap<String, ArrayList<String>> list = blocksMap.get("structure");
						for(String s : list.keySet()) {
							BuildableMobsBlockData blockData = BuildableMobsBlockData.fromString(s);
							ArrayList<Vector> arrs = new ArrayList<>();
							for(String sa : list.get(s)) {
								arrs.add(BuildableMobsUtils.parseVector(sa, ","));
							}
							blocksBase.add(new StructureBlockInfo(blockData, arrs));
						}
					}
					
					ArrayList<StructureBlockInfo> blocksFinish = new ArrayList<>();
					if(!blocksMap.get("finish").isEmpty()) {
						LinkedTreeMap<String, ArrayList<String>> list = blocksMap.get("finish");
						for(String s : list.keySet()) {
							BuildableMobsBlockData blockData = BuildableMobsBlockData.fromString(s);
							ArrayList<Vector> arrs = new ArrayList<>();
							for(String sa : list.get(s)) {
								arrs.add(BuildableMobsUtils.parseVector(sa, ","));
							}
							blocksFinish.add(new StructureBlockInfo(blockData, arrs));
						}
					}
					
					structures.add(new MobStructure(structureID, (String) structure.get("name"), (Boolean) structure.get("bidirectional"), (Boolean) structure.get("destroyStructure"), blocksBase, blocksFinish, actions));
				} catch(Exception e) {
					BuildableMobsDebugger.VERY_HIGH.print("\u00a77[\u00a7cBuildableMobs\u00a77] \u00a7cError while loading "+structureID);
					e.printStackTrace();
				}
			}
		}
	}

	public ArrayList<MobStructure> getRegisteredStructures() {
		return structures;
	}
	
	public String create(String id, CreateStructureInstance createStructureInstance) {
		// Appends " (n).json", counting n up from 1, until the name is unused, so an existing
		// definition is never overwritten. The returned name tells the caller which file was
		// written.
		File file = new File(STRUCTURES_DIRECTORY+"/"+id+".json");
		for(int dup=0; file.exists(); dup++) {
			file = new File(STRUCTURES_DIRECTORY+"/"+id+" ("+(dup+1)+").json");
		}
		
		HashMap<String, Object> map = new HashMap<>();
		map.put("name", createStructureInstance.options.structureName);
		map.put("bidirectional", createStructureInstance.options.strucureBidirectional);
		map.put("destroyStructure", createStructureInstance.options.structureDestroyOnSpawn);
		map.put("actions", createStructureInstance.options.serializeActions());
		
		HashMap<String, Object> buildMap = new HashMap<>();
		// The inventory name follows the final file name, e.g. "golem (1)_inventory" when
		// "golem.json" already existed.
		buildMap.put("structure", createStructureInstance.getSelection().getBlocks(createStructureInstance.options.structureKeepBlockData, file.getName().replace(".json", "")+"_inventory"));
		// A new definition starts with an empty finish section, which loadAll reads as no finish
		// blocks.
		buildMap.put("finish", new HashMap<>());
		
		map.put("build", buildMap);
		
		try {
			PrintWriter writer = new PrintWriter(file, "UTF-8");
			writer.println(gson.toJson(map));
			writer.close();
		} catch (JsonIOException | IOException e) {
			e.printStackTrace();
		}
		return file.getName();
	}
	
	public MobStructure getStructureById(String id) {
		// Returns the first structure whose ID matches, or null.
		for(MobStructure structure : structures) {
			if(structure.getId().equals(id)) return structure;
		}
		return null;
	}

	/**
	 * Names can repeat, so every match is collected; no match gives an empty list.
	 */
	public ArrayList<MobStructure> getStructuresByName(String name) {
		ArrayList<MobStructure> res = new ArrayList<>();
		for(MobStructure structure : structures) {
			if(structure.getName().equals(name)) res.add(structure);
		}
		return res;
	}

	public String updateActions(String id, CreateStructureInstance createStructureInstance) {
		// Keys other than "actions" are written back unchanged. A missing file or a failed write
		// is only printed, and the name is still returned.
		File file = new File(STRUCTURES_DIRECTORY+"/"+id+".json");
		try {
			FileReader reader = new FileReader(file);
			HashMap<String, Object> map = gson.fromJson(reader, new TypeToken<HashMap<String, Object>>() {}.getType());
			reader.close();
			map.put("actions", createStructureInstance.options.serializeActions());
			
			PrintWriter writer = new PrintWriter(file, "UTF-8");
			writer.println(gson.toJson(map));
			writer.close();
		} catch (JsonIOException | JsonSyntaxException | IOException e) {
			e.printStackTrace();
		}
		return file.getName();
	}
}
