package com.lanrera.utils;

public class TouchUtils {

	/**
	 * get the angle in degree from 2 points
	 * 
	 * @return the angle in degree between 0-360
	 */
	public static double getAngle(float x1, float y1, float x2, float y2) {
		double rad = Math.atan2(y1 - y2, x2 - x1) + Math.PI;
		return (rad * 180 / Math.PI + 180) % 360;
	}

	/**
	 * touch-area with four directions
	 * 
	 */
	public static enum Direction {
		up, down, left, right;

		public static Direction getDirection(float x1, float y1, float x2, float y2) {
			double angle = TouchUtils.getAngle(x1, y1, x2, y2);
			return get(angle);
		}

		/**
		 * 
		 * @param angle
		 *            angle in degree
		 * @return the direction the angle falls into
		 */
		public static Direction get(double angle) {
			if (inRange(angle, 45, 135)) {
				return Direction.up;
			} else if (inRange(angle, 0, 45) || inRange(angle, 315, 360)) {
				return Direction.right;
			} else if (inRange(angle, 225, 315)) {
				return Direction.down;
			} else {
				return Direction.left;
			}
		}

		private static boolean inRange(double angle, float init, float end) {
			return (angle >= init) && (angle < end);
		}
	};

	/**
	 * @return true if onSwipe consumed the direction or was handled
	 */
	public boolean onSwipe(Direction direction) {
		return false;
	}
	
	public Direction getDirection(float x1, float y1, float x2, float y2){
		double angle = getAngle(x1, y1, x2, y2);
        return Direction.get(angle);
	}

}
