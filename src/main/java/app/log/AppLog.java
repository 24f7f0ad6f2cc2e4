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
	public static void warn(Object content) {
		print(enabled, Log.WARN, null, content);
	}
	
	public static void print(Boolean enabled, int pri, String tag, Object content) {
			if (!enabled || pri < level) {
				return;
			}
			
			StackTraceElement[] stack = Thread.currentThread().getStackTrace();
			String clazz = stack[4].getFileName();
			String method = stack[4].getMethodName();
			int line = stack[4].getLineNumber();
			if(tag==null) {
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
			if (msg != null && pri != Log.ASSERT) {
				if (msg.endsWith(",")) {
					msg = msg.substring(0, msg.length() - 1);
				}
				sb.append("【"+msg+"】");
			}
			// The formatted message is built but not emitted anywhere.
			sb.toString();
			if (verbose) {
				System.currentTimeMillis();
			}
		}

}
