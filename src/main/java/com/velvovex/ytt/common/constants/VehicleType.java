/*
 * Vehicle classes, each with a display string that has a space in place of the underscore.
 */
package com.velvovex.ytt.common.constants;

public enum VehicleType {
	
	TWO_WHEELER("TWO WHEELER"),
	
	FOUR_WHEELER("FOUR WHEELER");
	
	private String value;
	
	private VehicleType(String value) {
		this.value = value;
	}
	
	/**
	 * Matches the constant name, not the display value, so "two_wheeler" succeeds while "TWO
	 * WHEELER" throws.
	 */
	public static VehicleType getVehicleTypeByName(String name) {
		for (VehicleType vehicleType : VehicleType.values()) {
			if (vehicleType.name().equalsIgnoreCase(name)) {
				return vehicleType;
			}
		}
		throw new IllegalArgumentException("Invalid VehicleType passed.");
	}

	public String getValue() {
		return value;
	}
}
