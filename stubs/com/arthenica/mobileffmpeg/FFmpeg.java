/*
 * Stand-in for mobile-ffmpeg: execute(command) runs the machine's ffmpeg with the command's
 * arguments (single quotes group an argument) and returns its exit code.
 */
package com.arthenica.mobileffmpeg;

import java.util.ArrayList;
import java.util.List;

public class FFmpeg {
    public static int execute(String command) {
        List<String> args = new ArrayList<>();
        args.add("ffmpeg");
        StringBuilder arg = null;
        boolean quoted = false;
        for (char c : command.toCharArray()) {
            if (c == '\'') {
                quoted = !quoted;
                if (arg == null) {
                    arg = new StringBuilder();
                }
            } else if (c == ' ' && !quoted) {
                if (arg != null) {
                    args.add(arg.toString());
                    arg = null;
                }
            } else {
                (arg == null ? arg = new StringBuilder() : arg).append(c);
            }
        }
        if (arg != null) {
            args.add(arg.toString());
        }
        try {
            // Runs the ffmpeg found on the machine's path, unlike mobile-ffmpeg, which runs its
            // own bundled library inside the app's process.
            return new ProcessBuilder(args).redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor();
        } catch (Exception e) {
            return 1;
        }
    }
}
