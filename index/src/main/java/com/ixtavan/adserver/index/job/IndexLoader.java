/*
 * Loads index data, either by default schedule or for a date.
 */
package com.ixtavan.adserver.index.job;

import java.util.Date;

public interface IndexLoader {
	void load();
	
	void load(Date date);
}
