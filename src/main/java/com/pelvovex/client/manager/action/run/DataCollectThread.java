/*
 * Adds nothing to Thread: the class declares no fields, constructors or methods.
 */
package com.pelvovex.client.manager.action.run;

public class DataCollectThread extends Thread {	
	
}
