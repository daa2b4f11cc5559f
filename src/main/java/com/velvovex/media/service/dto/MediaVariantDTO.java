package com.velvovex.media.service.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One stored variant of a media item. No member is read in the app.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MediaVariantDTO implements Serializable {

	private static final long serialVersionUID = 1L;
}
