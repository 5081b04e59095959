/*
 * Prints log lines to standard output or standard error, prefixed with a fixed tag (output only),
 * the process id, the thread id and the caller's class name from a stack trace. showStackTrace
 * turns a throwable's trace into text and logs it through show.
 */
package utils;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

public class RLog {
    private final static String TAG = "STRATEGY_CONDITION-";
    private  static boolean isDebugEnvironment;

    private static String getClassName(){
        String result="Class Not Fount!";
        try{
            // Frame 0 is this method and frame 1 is show or showErr, so index 2 is their caller;
            // through showStackTrace, this class is reported.
            StackTraceElement[]stackElements=new RuntimeException("System.out").getStackTrace();
            // index 2 is the class that called the public logging method
            int currentIndex=2;
            if(stackElements.length>=currentIndex){
                result=stackElements[currentIndex].getClassName();
            }
        }catch(Throwable t){
        }
        return result;
    }

    public static void show(String content){
        try {
            System.out.println(TAG + "pid:" + android.os.Process.myPid()
                    + " tid:" + Thread.currentThread().getId() + " >> "
                    + getClassName() + ">>:" + content);
        }catch (Throwable e){
            // If building the prefix throws, only the bare content is printed.
            System.out.println(content);
        }
    }

    public static void showErr(String content){
        // Unlike show, any failure building the prefix reaches the caller.
        System.err.println("pid:" + android.os.Process.myPid()
                            + " tid:" + Thread.currentThread().getId() +" >> "
                            + getClassName() + ">>:" + content);
    }

    public static void showStackTrace(Throwable t){
        StringWriter writer=new StringWriter();
        PrintWriter pw=new PrintWriter(writer);
        t.printStackTrace(pw);
        pw.close();
        try {
            writer.close();
        }catch (IOException io){
        }
        show("\n异常信息：" + writer.toString());
    }

}
