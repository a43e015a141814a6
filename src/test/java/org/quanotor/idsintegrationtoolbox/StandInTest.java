package org.quanotor.idsintegrationtoolbox;

import dataspaceconnector.ConnectorStandIn;

import java.net.URI;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.quanotor.idsintegrationtoolbox.api.ids.implementation.MessagesApiImpl;
import org.quanotor.idsintegrationtoolbox.utils.ConnectorClient;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Starts the connector stand-in on a free port and opens the library's context against it.
 */
public abstract class StandInTest {

    protected static final String PERMISSION = "{\"@type\":\"ids:Permission\",\"ids:action\":[{\"@id\":\"idsc:USE\"}]}";

    protected static ConnectorStandIn standIn;
    protected static AnnotationConfigApplicationContext context;
    protected static ConnectorClient client;
    protected static URI recipient;

    @BeforeAll
    static void startStandIn() throws Exception {
        standIn = ConnectorStandIn.start(0);
        System.setProperty("connector.url", standIn.getUrl());
        context = new AnnotationConfigApplicationContext(ConnectorClient.class, MessagesApiImpl.class);
        client = context.getBean(ConnectorClient.class);
        recipient = URI.create(standIn.getUrl());
    }

    @AfterAll
    static void stopStandIn() {
        context.close();
        standIn.stop();
    }
}
