package com.me.ld26.components;

import com.artemis.Component;

/**
 * Marks the entity the camera follows.
 */
public class CameraTarget extends Component {
}
