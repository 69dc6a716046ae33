package com.badlogic.gdx.controllers.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.ControllerManager;
import com.badlogic.gdx.controllers.PovDirection;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

/**
 * STAND-IN for the desktop gamepad backend, for machines with no gamepad. Controllers finds it by
 * this class name as it would the real one, when the gamepad profile builds with it in place of
 * gdx-controllers-desktop. It offers one pad whose stick follows the arrow keys: axis 0 is left
 * (-1) to right (1), axis 1 is up (-1) to down (1). It has no buttons, sliders or accelerometer.
 */
public class DesktopControllerManager implements ControllerManager {
	private final Array<Controller> controllers = new Array<Controller>();
	/**
	 * Stored but never notified here, unlike the real manager, which tells listeners of pads
	 * connecting and disconnecting.
	 */
	private final Array<ControllerListener> listeners = new Array<ControllerListener>();

	public DesktopControllerManager() {
		controllers.add(new ArrowKeysPad());
	}

	@Override
	public Array<Controller> getControllers() {
		return controllers;
	}

	@Override
	public void addListener(ControllerListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeListener(ControllerListener listener) {
		listeners.removeValue(listener, true);
	}

	@Override
	public void clearListeners() {
		listeners.clear();
	}

	static class ArrowKeysPad implements Controller {
		@Override
		public float getAxis(int axisCode) {
			if (axisCode == 0) {
				return key(Keys.RIGHT) - key(Keys.LEFT);
			}
			if (axisCode == 1) {
				return key(Keys.DOWN) - key(Keys.UP);
			}
			return 0;
		}

		private static float key(int keycode) {
			return Gdx.input.isKeyPressed(keycode) ? 1 : 0;
		}

		@Override
		public boolean getButton(int buttonCode) {
			return false;
		}

		@Override
		public PovDirection getPov(int povCode) {
			return PovDirection.center;
		}

		@Override
		public boolean getSliderX(int sliderCode) {
			return false;
		}

		@Override
		public boolean getSliderY(int sliderCode) {
			return false;
		}

		@Override
		public Vector3 getAccelerometer(int accelerometerCode) {
			return Vector3.Zero;
		}

		@Override
		public void setAccelerometerSensitivity(float sensitivity) {
		}

		@Override
		public String getName() {
			return "Arrow keys pad (stand-in)";
		}

		@Override
		public void addListener(ControllerListener listener) {
		}

		@Override
		public void removeListener(ControllerListener listener) {
		}
	}
}
