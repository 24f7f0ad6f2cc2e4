/*
 * Static logging helpers that write to Android's log at a chosen priority, and drop anything below
 * the static level or anything logged while disabled. Each message names the calling file, line
 * and method, found by walking the current stack past AppLog's own frames, and wraps the content
 * in brackets. The tag defaults to the caller's file name without its extension.
 */
package app.log;

import android.util.Log;

public class AppLog {
	
	public static boolean enabled = true;
	public static boolean verbose;
	public static int level = 1;
	
	private static final String NL = System.getProperty("line.separator");
	
	public static void verbose(Object content) {
		print(enabled, Log.VERBOSE, null, content);
	}
	public static void log(Object content) {
		print(enabled, Log.DEBUG, null, content);
	}
	public static void info(Object content) {
		print(enabled, Log.INFO, null, content);
	}
	public static void warn(Object content) {
		print(enabled, Log.WARN, null, content);
	}
	public static void error(Object content) {
		print(enabled, Log.ERROR, null, content);
	}
	
	public static void print(Boolean enabled, int pri, String tag, Object content) {
			// Android priorities rise from VERBOSE (2) to ASSERT (7), so the default level of 1
			// lets every priority through.
			if (!enabled || pri < level) {
				return;
			}
			
			// The caller is the first frame after AppLog's own; its depth differs between ART and the JVM.
			StackTraceElement[] stack = Thread.currentThread().getStackTrace();
			int i = 0;
			while (!stack[i].getClassName().equals(AppLog.class.getName())) i++;
			while (stack[i].getClassName().equals(AppLog.class.getName())) i++;
			String clazz = stack[i].getFileName();
			String method = stack[i].getMethodName();
			int line = stack[i].getLineNumber();
			if(tag==null) {
				// For a caller in Foo.java the tag becomes Foo.
				tag = clazz.substring(0,clazz.lastIndexOf("."));
			}
			
			StringBuilder sb = new StringBuilder();
			sb.append("[(");
			sb.append(clazz);
			sb.append(":");
			sb.append(line);
			sb.append(").");
			sb.append(method);
			sb.append("]：");
			String msg = "null"; 
			if(content != null) {
				msg = content.toString();
			}
			// A trailing comma is trimmed, so content "a,b," prints as 【a,b】; at ASSERT priority
			// only the location prefix is logged.
			if (msg != null && pri != Log.ASSERT) {
				if (msg.endsWith(",")) {
					msg = msg.substring(0, msg.length() - 1);
				}
				sb.append("【"+msg+"】");
			}
			// Emitted at its priority, tagged with the caller's file name unless a tag was given.
			Log.println(pri, tag, sb.toString());
		}

}
