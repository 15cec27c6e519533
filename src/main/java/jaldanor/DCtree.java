/*
 * Keeps a list of species records, each described by flag arrays, and filters them by habitat,
 * region, air temperature, height and month. addSpecies and modifySpecies turn numeric temperature
 * and height ranges into bucket flags before storing a record. saveDCtree and loadDCtree serialize
 * or replace the whole list. filterFromParam fills the shared matchedSpecies array, which
 * getIncludedSpecies and getEncludedSpecies read, so it must run first and again after the list
 * changes.
 */
package jaldanor;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class DCtree {
	/*
	 * # index appearing_position
	 * 0: Conifers
	 * 1: Needle leaf, evergreen
	 * 2: Needle leaf, deciduous
	 * 3: Broadleaf trees
	 * 4: Shrubs
	 * 5: Grassland (graminoids)
	 * 6: Herbaceous plants (dicots)
	 * 7: Moss/non-vascular plants
	 * 8: Lichens
	 * 9: fungi
	 * 10: yeast/mold
	 * 11: bacteria
	 * 12: Cryptobiosis
	 * 13: Plant materials
	 * 14: Animal carcasses
	 * 15: fecal
	 * 16: Active volcanic
	 * 17: Non-volcanic
	 * 18: air
	 * 
	 * #index month
	 * 0 appear only in winter
	 * 1-12: appear in months
	 * 
	 * 
	 * # index appearing_region
	 * 0: Western Alps
	 * 1: Eastern Alps
	 * 2: Carpathian Mountains 
	 * 3: Balkan Mountains
	 * 4: Pyrenees-Central
	 * 5: Pyrenees-Western
	 * 6: Spanish Eastern Mountains 
	 * 7: European mainland
	 * 8: Scandinavia 
	 * 9: Madeira
	 * 10: Azores
	 * 11: Canary Islands 
	 * 12: Japan
	 * 13: aquatic
	 * 14: arctic
	 * 15: antarctic
	 * 16: hydrothermal vents
	 * 17: cryoconite
	 * 18: Helgoland
	 * 19: Mediterranean Sea 
	 * 20: geothermal
	 * 21: thermophilIC
	 * 
	 *#index height
	 * one index per 500 units: [0,500) [500,1000) ... [2500,3000)
	 */
	private ArrayList<species> speciesList;
	/**
	 * One flag per speciesList index as of the last filterFromParam call; null until then, and its
	 * length stays fixed when species are added later.
	 */
	private boolean[] matchedSpecies;
	public DCtree() {
		speciesList = new ArrayList<species>();
	}
	/**
	 * If loading fails, the species list stays empty.
	 */
	public DCtree(String filename) {
		speciesList = new ArrayList<species>();
		loadDCtree(filename);
	}
	public void addSpecies(String name, boolean[] pos, boolean[] liveIn, double lowAirTemp, double topAirTemp, 
			int lowheight,int topheight, boolean[] month) {
		// Temperatures map to 5-degree buckets, so 12 to 27 sets indices 2 through 5; an index
		// outside 0 to 7 throws, and the catch ends the loop while keeping the flags already set.
		boolean [] airTemp=new boolean[8];
		boolean [] height=new boolean[6];
		try {
			for (int i=(int)(lowAirTemp/5);i<=(int)(topAirTemp/5);i++ ) {
				airTemp[i]=true;
			}
		} catch (Exception e) {}
		try {
		// Heights map to 500-unit buckets, so 700 to 1800 sets indices 1 through 3; a top of 3000
		// or more sets up to index 5 and then stops.
		for(int i=lowheight/500;i<=topheight/500;i++) {
			height[i]= true;
		}
		}catch (Exception e) {}
		speciesList.add(new species(name, pos, liveIn, airTemp, height, month));  
	}
	
	public boolean modifySpecies(String name, boolean[] pos, boolean[] liveIn, double lowAirTemp, double topAirTemp, 
			int lowheight,int topheight, boolean[] month) {
		boolean [] airTemp=new boolean[8];
		boolean [] height=new boolean[6];
		try {
			for (int i=(int)(lowAirTemp/5);i<=(int)(topAirTemp/5);i++ ) {
				airTemp[i]=true;
			}
		} catch (Exception e) {}
		try {
		for(int i=lowheight/500;i<=topheight/500;i++) {
			height[i]= true;
		}
		}catch (Exception e) {}
		
		// Only the first record with an equal name is replaced; returns false when none matches.
		int index = -1;
		for (int i=0;i<speciesList.size();i++) {
			if (speciesList.get(i).getName().equals(name)) {
				index=i;
				break;
			}
		}
		if (index==-1) {
			return false;
		}
		// Replacing in place keeps the record's index, so an existing matchedSpecies array still
		// lines up with the list.
		speciesList.set(index, new species(name, pos, liveIn, airTemp, height, month));
		return true;
	}
	/**
	 * 
	 * @param filename
	 * @return true if succeed, otherwise false;
	 */
	public boolean saveDCtree(String filename) {
		try {
			ObjectOutputStream oos=new ObjectOutputStream(new FileOutputStream(filename));
			oos.writeObject(speciesList);
			oos.close();
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	@SuppressWarnings("unchecked")
	public boolean loadDCtree(String filename) {
		// Both streams close on every path, and speciesList is reassigned only after a successful
		// read, so a failed load leaves the current list intact.
		try (FileInputStream fis=new FileInputStream(filename); ObjectInputStream ois=new ObjectInputStream(fis)) {
			speciesList=(ArrayList<species>)ois.readObject();
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * A null argument adds no constraint; each non-null argument clears the flags of species that
	 * fail it, so the result is the AND of all given criteria.
	 */
	public void filterFromParam(Integer pos, Integer liveIn, Double airTemp,Integer height,Integer month) {
		matchedSpecies = new boolean[speciesList.size()];
		for(int i=0;i<matchedSpecies.length;i++) {
			matchedSpecies[i]=true;
		}
		if(pos != null) {
			for(int i=0;i<speciesList.size();i++) {
				boolean [] spos = speciesList.get(i).getPosition();
				if(!spos[pos]) {
					matchedSpecies[i]=false;
				}
			}
		}
		if(liveIn != null) {
			for(int i=0;i<speciesList.size();i++) {
				if(matchedSpecies[i]) {
					boolean [] sLive=speciesList.get(i).getLiveIn();
					if(!sLive[liveIn]) {
						matchedSpecies[i]=false;
					}
				}
			}
		}
		if(airTemp != null) {
			for(int i=0;i<speciesList.size();i++) {
				boolean [] sAir = speciesList.get(i).getAirTemp();
				// Uses the same bucketing as addSpecies, so 17.5 checks index 3.
				if(!sAir[(int)(airTemp/5)]) {
					matchedSpecies[i]=false;
				}
			}
		}
		if(month !=null) {
			for(int i=0;i<speciesList.size();i++) {
				boolean[] smonth = speciesList.get(i).getMonth();
				if(!smonth[month]) {
					matchedSpecies[i]=false;
				}
			}
		}
		
		// A species passes only if the height bucket and its existing neighbours are all set: 1200
		// checks buckets 1, 2 and 3, while 300 checks only 0 and 1.
		if(height != null) {
			ArrayList<Integer> heightRange=new ArrayList<Integer>();
			if(height>=500)
				heightRange.add(height/500-1);
			heightRange.add(height/500);
			if(height<2500)
				heightRange.add(height/500+1);
			
			for (int i=0;i<speciesList.size();i++) {
				if(matchedSpecies[i]) {
					for(int j=0;j<heightRange.size();j++) {
						if (! speciesList.get(i).getHeight()[heightRange.get(j)]) {
							matchedSpecies[i]=false;
							break;
						}
					}
				}
			}
		}
		
		
	}
	
	/*
	 * returns the included species, or null if not computed
	 */
	public ArrayList<String> getIncludedSpecies() {
		// Returns null if filterFromParam has not run yet.
		if (matchedSpecies == null) {
			return null;
		}
		ArrayList<String> result = new ArrayList<String>();
		for(int i=0;i<matchedSpecies.length;i++) {
			if(matchedSpecies[i]) {
				result.add(speciesList.get(i).getName());
			}
		}
		
		return result;
	}
	
	/**
	 * Returns the complement of getIncludedSpecies, the names whose flags the last filter cleared.
	 */
	public  ArrayList<String> getEncludedSpecies() {
		if (matchedSpecies == null) {
			return null;
		}
		ArrayList<String> result = new ArrayList<String>();
		for(int i=0;i<matchedSpecies.length;i++) {
			if(!matchedSpecies[i]) {
				result.add(speciesList.get(i).getName());
			}
		}
		
		return result;
	}
	
}
