package filehandler;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Reads team.yml by fixed line position. Each value sits at a set line after its "Key: " prefix.
 */
public class TeamConfig {

	private static String f = File.separator;
	private static File folder = new File("plugins" + f + "ServerTeam");
	private static File teamFile = new File("plugins" + f + "ServerTeam" + f
			+ "team.yml");

	private String Input;
	private String Output;

	/**
	 * 
	 * @param request
	 *            Can be: "Owner", "Admin", "Moderator", "Supporter", "Text"
	 * @return The configured value without its key
	 */
	public String requestString(String request) {
		// Example: line 3 "Owner: No Owner" yields "No Owner". An unmatched request returns the
		// previous Output.
		if (request.contains("Owner")) {
			Input = getLine(3);
			Output = Input.replace("Owner: ", "");
		} else if (request.contains("Admin")) {
			Input = getLine(4);
			Output = Input.replace("Admin: ", "");
		} else if (request.contains("Moderator")) {
			Input = getLine(5);
			Output = Input.replace("Moderator: ", "");
		} else if (request.contains("Supporter")) {
			Input = getLine(6);
			Output = Input.replace("Supporter: ", "");
		} else if (request.contains("Text")) {
			Input = getLine(7);
			Output = Input.replace("Text: ", "");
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
		// The counter stops after the requested line. Reaching end of file first returns "".
		byte zeile = 0;
		String gettedLine = null;
		try (FileReader reader = new FileReader(teamFile);
				BufferedReader r = new BufferedReader(reader)) {
			do {
				gettedLine = r.readLine();
				if (gettedLine == null) {
					return "";
				}
				zeile++;
			} while (zeile != getLine);
		} catch (IOException ex) {
			System.err
					.println("[ServerTeam] Could not read out team.yml! Does it exist?");
		}
		return gettedLine;
	}

	/**
	 * Creates the team.yml file if it doesn't exist
	 */
	public void checkFile() {
		// Only a missing file is written, so edited team entries are kept.
		if (!teamFile.exists() || !teamFile.isFile()) {
			try {
				folder.mkdirs();
				teamFile.createNewFile();
				FileWriter writer = new FileWriter(teamFile);
				BufferedWriter w = new BufferedWriter(writer);
				w.write("#You have to write the values like it's given!" + "\n");
				w.write("\n");
				w.write("Owner: No Owner" + "\n");
				w.write("Admin: No Admin" + "\n");
				w.write("Moderator: No Moderator" + "\n");
				w.write("Supporter: No Supporter" + "\n");
				// Having no final newline is fine, because readLine still returns the last line.
				w.write("Text: No Text");
				w.flush();
				w.close();
			} catch (IOException ex) {
				System.err.println("[ServerTeam] Could not create out team.yml");
			}
		}
	}

}
