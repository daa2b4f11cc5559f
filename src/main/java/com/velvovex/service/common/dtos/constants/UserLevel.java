/*
 * Defines five user levels, each carrying a message shown to the owner, a message shown to other
 * users and a default image URL, plus a per-level table of badge images keyed by screen density.
 * The static block fills IMAGE_MAP once at class load, after the constants exist, and
 * getImageBySize reads it, falling back to the HDPI entry when the requested density is blank or
 * unknown.
 */
package com.velvovex.service.common.dtos.constants;

import java.util.HashMap;
import java.util.Map;

public enum UserLevel {
	/**
	 * Constants run from lowest to highest; each owner message names the coin total needed for the
	 * next level, and LEVEL_5 names none since it is the last.
	 */
	LEVEL_1 ("You are a Campus Explorer - the new kid on the block. Earn a total of 150 Coins to become a Campus Commander", 
			"This User is a Campus Explorer - the new kid on the block",
			"http://images.example/f771e89b-b1c8-4eed-988e-5ddd549294d6_original.png"),
	LEVEL_2 ("You are a Campus Commander. You are still learning the tricks of the trade. Earn a total of 600 Coins to become a Campus Council",
			"This User is a Campus Commander and is still learning the tricks of the trade",
			"http://images.example/b7b6b70e-8193-4813-9cbc-857ea70be6ef_original.png"),
	LEVEL_3 ("You are a Campus Council and have graduated in the subject of anonymous conversations. Earn a total of 1500 Coins to become a Campus Lord",
			"This User is a Campus Council and has graduated in the subject of anonymous conversations.",
			"http://images.example/1ef022e3-974b-40c0-897d-e5a1e35e0b59_original.png"),
	LEVEL_4 ("You are a Campus Lord. All hail the Lord! Earn a total of 4000 Coins to enter the Hall of Fame",
			"This User is a Campus Lord. All hail the Lord.",
			"http://images.example/1a87d8ca-fe76-45c1-ad56-32fd1c56c5c4_original.png"),
	LEVEL_5 ("You have entered the Hall of Fame. Nobody should ever mess with you!",
			"This User has entered the Hall of Fame. We never mess with them",
			"http://images.example/61f74935-1b5c-4d16-8609-7857c72ce4e4_original.png");
	
	/**
	 * Maps each level to its density-to-URL table; keys are upper-case density names, and every
	 * level gets the same four keys HDPI, MDPI, XHDPI and XXHDPI.
	 */
	private static final Map<UserLevel, Map<String, String>> IMAGE_MAP = new HashMap<UserLevel, Map<String,String>>();

	private String ownerMessage;
	private String otherMessage;
	private String imageURL;

	UserLevel(String ownerMessage, String otherMessage, String imageURL){
		this.ownerMessage = ownerMessage;
		this.otherMessage = otherMessage;
		this.imageURL = imageURL;
	}
	
	public String getOwnerMessage() {
		return ownerMessage;
	}

	public String getOtherMessage() {
		return otherMessage;
	}
	
	public String getImageURL() {
		return imageURL;
	}
	
	
	
	/**
	 * Looks up the image URL for a level and density name; the size is upper-cased but not
	 * trimmed, so "xhdpi" finds XHDPI while " xhdpi" finds nothing and falls back to HDPI.
	 * userLevel must not be null, since a missing level table makes the first get throw
	 * NullPointerException.
	 */
	public static String getImageBySize(UserLevel userLevel , String size) {
		String image = null;
		
		// Null or blank sizes skip the lookup and go straight to the HDPI fallback.
		if(size != null && size.trim().length() > 0){
			image = IMAGE_MAP.get(userLevel).get(size.toUpperCase());
		}
		
		// Catches both a skipped lookup and an unknown density such as "LDPI", returning the
		// level's HDPI URL instead.
		if(image == null || image.isEmpty()){
			image = IMAGE_MAP.get(userLevel).get("HDPI");
		}
		
		return image;
	}
	
	
	static {
		// Runs after the enum constants and the IMAGE_MAP initializer, so LEVEL_1 to LEVEL_5 and
		// the map already exist when the tables are stored.
		Map<String, String> levelOneMap = new HashMap<String, String>();
		levelOneMap.put("HDPI", "http://images.example/f771e89b-b1c8-4eed-988e-5ddd549294d6_original.png");
		levelOneMap.put("MDPI", "http://images.example/e4abb295-f5fe-41e4-a0aa-363591d5af2a_original.png");
		levelOneMap.put("XHDPI", "http://images.example/62cb4ac1-ef06-454c-b5a4-baf548427bad_original.png");
		levelOneMap.put("XXHDPI", "http://images.example/44338f95-7fb7-4708-a708-7f9a01d370db_original.png");
		
		IMAGE_MAP.put(LEVEL_1, levelOneMap);
		
		Map<String, String> levelTwoMap = new HashMap<String, String>();
		levelTwoMap.put("HDPI", "http://images.example/b2b6a6b0-fba1-4efe-a7a3-e513895855cd_original.png");
		levelTwoMap.put("MDPI", "http://images.example/2b2968b6-d978-4e51-a47e-5791acb64658_original.png");
		levelTwoMap.put("XHDPI", "http://images.example/aece8e86-e476-4bec-a3a1-962a65692555_original.png");
		levelTwoMap.put("XXHDPI", "http://images.example/a655c688-61f0-414b-9b2b-36cc311a596a_original.png");
		
		IMAGE_MAP.put(LEVEL_2, levelTwoMap);
		
		Map<String, String> levelThreeMap = new HashMap<String, String>();
		levelThreeMap.put("HDPI", "http://images.example/1ef022e3-974b-40c0-897d-e5a1e35e0b59_original.png");
		levelThreeMap.put("MDPI", "http://images.example/37da3c1a-6cfa-46ed-bb0f-360685e450f1_original.png");
		levelThreeMap.put("XHDPI", "http://images.example/df54f04c-65a5-4791-ac5e-9d835bfaa5e8_original.png");
		levelThreeMap.put("XXHDPI", "http://images.example/2ab2dc43-67ae-4cc7-9149-46680a93b0b7_original.png");
		
		IMAGE_MAP.put(LEVEL_3, levelThreeMap);
		
		Map<String, String> levelFourMap = new HashMap<String, String>();
		levelFourMap.put("HDPI", "http://images.example/1a87d8ca-fe76-45c1-ad56-32fd1c56c5c4_original.png");
		levelFourMap.put("MDPI", "http://images.example/280a026b-1aa0-4f1e-bef7-3e2fbf5fa75f_original.png");
		levelFourMap.put("XHDPI", "http://images.example/f59e8c9d-53d9-4e4c-9279-bb28b3c6167e_original.png");
		levelFourMap.put("XXHDPI", "http://images.example/91a863f5-e3af-41e7-8efc-3448ccdd9f27_original.png");
		
		IMAGE_MAP.put(LEVEL_4, levelFourMap);
		
		Map<String, String> levelFiveMap = new HashMap<String, String>();
		levelFiveMap.put("HDPI", "http://images.example/61f74935-1b5c-4d16-8609-7857c72ce4e4_original.png");
		levelFiveMap.put("MDPI", "http://images.example/6723077f-07f6-4333-abb7-428a4d9283ae_original.png");
		levelFiveMap.put("XHDPI", "http://images.example/ef6d365a-8a59-4481-a6f6-eba9a2e32371_original.png");
		levelFiveMap.put("XXHDPI", "http://images.example/774fc022-d2d2-4186-b55f-811a18c7aabe_original.png");
		
		IMAGE_MAP.put(LEVEL_5, levelFiveMap);
		
	}
	
	
	/**
	 * Prints the HDPI URL for LEVEL_5 through the same lookup path.
	 */
	public static void main(String[] args) {
		System.out.println(getImageBySize(UserLevel.LEVEL_5, "HDPI"));
	}
	
}
