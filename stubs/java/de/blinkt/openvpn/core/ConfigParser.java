/*
 * Stand-in for ics-openvpn's ConfigParser (de.blinkt.openvpn.core, served by no registry): reads an
 * .ovpn config (directives, comments, inline <tag>...</tag> blocks) and turns it into a VpnProfile.
 * A config that names no server (no "remote") is rejected.
 */
package de.blinkt.openvpn.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.blinkt.openvpn.VpnProfile;

public class ConfigParser {
    private final Map<String, List<List<String>>> options = new HashMap<>();

    public static class ConfigParseError extends Exception {
        public ConfigParseError(String reason) {
            super(reason);
        }
    }

    public void parseConfig(Reader reader) throws IOException, ConfigParseError {
        BufferedReader br = reader instanceof BufferedReader ? (BufferedReader) reader : new BufferedReader(reader);
        String line;
        while ((line = br.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#") || line.startsWith(";")) {
                continue;
            }
            List<String> args = new ArrayList<>();
            if (line.startsWith("<") && line.endsWith(">") && !line.startsWith("</")) {
                String tag = line.substring(1, line.length() - 1);
                StringBuilder body = new StringBuilder();
                String inner;
                while (true) {
                    inner = br.readLine();
                    if (inner == null) {
                        throw new ConfigParseError("No closing tag found for <" + tag + ">");
                    }
                    if (inner.trim().equals("</" + tag + ">")) {
                        break;
                    }
                    body.append(inner).append('\n');
                }
                args.add(tag);
                args.add(body.toString());
            } else {
                // Splits on whitespace only, so a quoted argument with spaces becomes several
                // parts; the ics-openvpn parser honours quotes and backslash escapes.
                for (String part : line.split("\\s+")) {
                    args.add(part);
                }
            }
            String key = args.get(0).toLowerCase();
            List<List<String>> values = options.get(key);
            if (values == null) {
                values = new ArrayList<>();
                options.put(key, values);
            }
            values.add(args);
        }
    }

    /**
     * Reads only the first remote and auth-user-pass; the ics-openvpn converter also maps
     * certificates, keys and many other directives into the profile.
     */
    public VpnProfile convertProfile() throws ConfigParseError, IOException {
        List<List<String>> remotes = options.get("remote");
        if (remotes == null || remotes.isEmpty() || remotes.get(0).size() < 2) {
            throw new ConfigParseError("No server (remote) in the config");
        }
        VpnProfile profile = new VpnProfile("converted Profile");
        List<String> remote = remotes.get(0);
        profile.mServerName = remote.get(1);
        if (remote.size() > 2) {
            profile.mServerPort = remote.get(2);
        }
        profile.mNeedsUserPass = options.containsKey("auth-user-pass");
        return profile;
    }
}
