// Stand-in for Bukkit's Command and PluginCommand.
package org.bukkit.command;

import lombok.*;

@Getter
@RequiredArgsConstructor
public class Command {

    private final String name;
    @Setter
    private CommandExecutor executor;
}
