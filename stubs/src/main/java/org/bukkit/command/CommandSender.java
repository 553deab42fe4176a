// Stand-in for Bukkit's CommandSender.
package org.bukkit.command;

import java.util.Arrays;
import lombok.*;
import org.bukkit.Bukkit;

@RequiredArgsConstructor
public class CommandSender {

    @Getter
    private final String name;
    private final String[] permissions;

    /**
     * Only exactly listed names count; Bukkit also applies permission defaults and operator
     * status.
     */
    public boolean hasPermission(String permission) { return Arrays.asList(permissions).contains(permission); }
    public void sendMessage(String message) { Bukkit.print(name + ": " + message); }
}
