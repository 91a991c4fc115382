package filehandler;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class MessageConfig {

	/**
	 * The paths are relative to the server's working directory, giving
	 * plugins/ServerTeam/messages.yml.
	 */
	private static String f = File.separator;
	private static File folder = new File("plugins" + f + "ServerTeam");
	private static File messageFile = new File("plugins" + f + "ServerTeam" + f
			+ "messages.yml");

	/**
	 * Input and Output are instance state shared across calls: a request matching no key returns
	 * the previous call's Output, or null on the first call.
	 */
	private String Input;
	private String Output;

	/**
	 * 
	 * @param request
	 *            Can be: "joinMessage", "quitMessage", "clearedChat",
	 *            "reloadMessage"
	 * @return The configured message without its key
	 */
	public String requestString(String request) {
		// Keys are matched with contains and checked in order, so the first key found inside the
		// request string wins.
		if (request.contains("joinMessage")) {
			Input = getLine(3);
			Output = Input.replace("joinMessage: ", "");
		} else if (request.contains("quitMessage")) {
			Input = getLine(4);
			Output = Input.replace("quitMessage: ", "");
		} else if (request.contains("clearedChat")) {
			Input = getLine(5);
			Output = Input.replace("cleanedChat: ", "");
		} else if (request.contains("reloadMessage")) {
			Input = getLine(6);
			Output = Input.replace("reloadMessage: ", "");
		}
		return Output;
	}

	/**
	 * 
	 * @param getLine
	 *            1-based line number
	 * @return Gets String from line getLine
	 */
	private String getLine(int getLine) {
		// The counter starts at 0 and counts lines as they are read, so getLine(5) reads five
		// lines and keeps the fifth.
		byte zeile = 0;
		String gettedLine = null;
		try (FileReader reader = new FileReader(messageFile);
				BufferedReader r = new BufferedReader(reader)) {
			do {
				gettedLine = r.readLine();
				// If the file ends before the line, an empty string is returned.
				if (gettedLine == null) {
					return "";
				}
				zeile++;
			} while (zeile != getLine);
		} catch (IOException ex) {
			// After an IOException, execution falls through and returns whatever gettedLine last
			// held, or null if nothing was read.
			System.err
					.println("[ServerTeam] Could not read out messages.yml! Does it exist?");
		}
		return gettedLine;
	}

	/**
	 * Creates the messages.yml file if it doesn't exist
	 */
	public void checkFile() {
		// The file is written only when the path is missing or is not a regular file, so an
		// existing edited file is left untouched.
		if (!messageFile.exists() || !messageFile.isFile()) {
			try {
				folder.mkdirs();
				messageFile.createNewFile();
				FileWriter writer = new FileWriter(messageFile);
				BufferedWriter w = new BufferedWriter(writer);
				w.write("#You have to write the values like it's given! If not it won't work"
						+ "\n");
				w.write("\n");
				w.write("joinMessage: §e{player} joined the server" + "\n");
				w.write("quitMessage: §e{player} left the server" + "\n");
				w.write("cleanedChat: §c{player} cleared the chat" + "\n");
				w.write("reloadMessage: §4§lServer-Reload countdown started!"
						+ "\n");
				w.flush();
				w.close();
			} catch (IOException ex) {
				System.err
						.println("[ServerTeam] Could not create message.yml");
			}
		}
	}

}
