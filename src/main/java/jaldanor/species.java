package jaldanor;

import java.io.Serializable;

class species implements Serializable{
	private static final long serialVersionUID = 8422830070662360257L;
	/**
	 * name : name of the species
	 * position : 19 boolean: where (environment)/how they appear in the nature. 
	 * liveIn : 22 boolean: where (region they are at)/how they appear in the lab 
	 * height : 6 boolean, one per 500-unit section starting at 0
	 */
	private String name;
	private boolean[] position;
	private boolean[] liveIn;
	private boolean[] airTemp;
	private boolean[] height;
	private boolean[] month;
	public species() {
		// These sizes match the slot layouts used by DCtree: 19 environments, 22 regions, 8
		// air-temperature slots of 5 units, 6 height slots of 500 units, and 13 month flags.
		position = new boolean[19];
		liveIn = new boolean[22];
		airTemp = new boolean[8];
		height=new boolean[6];
		month=new boolean[13];
	}
	public species(String name, boolean[] p, boolean[] l, boolean[] a, boolean[] h, boolean[] m) {
		this.name = name;
		position = p;
		liveIn = l;
		airTemp = a;
		height=h;
		month=m;
	}
	public String getName() {
		return name;
	}

	public boolean[] getPosition() {
		return position;
	}

	public boolean[] getLiveIn() {
		return liveIn;
	}

	public boolean[] getAirTemp() {
		return airTemp;
	}
	public boolean[] getHeight() {
		return height;
	}
	public boolean[] getMonth() {
		return month;
	}
}
