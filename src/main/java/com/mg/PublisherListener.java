package com.mg;

import com.mg.publish.PublishListener;

/**
 * Keeps a back-reference to its publisher and is created inside the AbstractPublisher constructor.
 */
final class PublisherListener implements PublishListener
{
    final DJPublisher publisher;

    PublisherListener(DJPublisher dJPublisher)
    {
        publisher = dJPublisher;
    }

}
